/*
 * Shows four attraction categories as a vertical list. Tapping a row opens List_Activity with an
 * English category name in the "name" extra. The row position picks that name, following the order
 * in which init added the rows.
 */
package com.example.cityguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class Attractions extends AppCompatActivity implements MyRecyclerViewAdapter.ItemClickListener {
    private static final String TAG = "ActivityAttractions";
    RecyclerView recyclerView;
    MyRecyclerViewAdapter adapter;
    /**
     * Backing list for the adapter. Its index order must match the cases in onItemClick.
     */
    ArrayList<Theatre> theatres = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: failed");
        setContentView(R.layout.activity_attractions);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: failed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: failed");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: failed");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: fail");
    }

    /**
     * Wires the RecyclerView to a linear layout manager and to an adapter built over the theatres
     * list, then appends the four category rows.
     */
    private void init() {
        recyclerView = findViewById(R.id.RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter(this,theatres);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);

        theatres.add(new Theatre("Театры",R.mipmap.theatre,this));
        theatres.add(new Theatre("Музеи",R.mipmap.museum,this));
        theatres.add(new Theatre("Парки",R.mipmap.parks,this));
        theatres.add(new Theatre("Памятники",R.mipmap.statue,this));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this,List_Activity.class);
        // Positions 0 to 3 follow the add order in init. For example, a tap on the third row
        // (position 2) sends "Parks". Any other position starts List_Activity with no "name"
        // extra.
        switch (position){
            case 0:
                intent.putExtra("name","Theatres");
                break;
            case 1:
                intent.putExtra("name","Museums");
                break;
            case 2:
                intent.putExtra("name","Parks");
                break;
            case 3:
                intent.putExtra("name","Monuments");
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed has already finished this screen. The two flags then make Main_menu
        // the root of a new task and clear the old one.
        Intent mainIntent = new Intent(this,Main_menu.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }
}
