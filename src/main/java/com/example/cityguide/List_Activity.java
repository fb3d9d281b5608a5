/*
 * Shows the picked city's places of the category named by the "name" extra, or its routes when
 * that extra is "Ways", as a RecyclerView list. onCreate reads every entry once through
 * DataExtractor into theatres, and onItemClick looks up the tapped position in that same list, so
 * the adapter and the click handler must keep sharing it. A route tap opens Way_Activity; a place
 * tap writes the place's picture to bitmap.png and opens Showing with the name, description and
 * coordinates as extras.
 */
package com.example.cityguide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Список мест категории "name" (Theatres, Museums, Parks, Monuments) в выбранном городе,
 * или список маршрутов города при name = "Ways".
 */
public class List_Activity extends AppCompatActivity implements MyRecyclerViewAdapter.ItemClickListener {
    private static final String TAG = "List_Activity";
    RecyclerView recyclerView;
    MyRecyclerViewAdapter adapter;
    ArrayList<Theatre> theatres;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attractions);
        name = getIntent().getStringExtra("name");
        // getTheatresFromFiles returns an empty list rather than null when the city has no folder
        // for this category, so the adapter always gets a list.
        theatres = new DataExtractor(this, name).getTheatresFromFiles(new Utils().getPickedCity(this));
        recyclerView = findViewById(R.id.RV);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter(this, theatres);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Theatre theatre = theatres.get(position);
        if ("Ways".equals(name)) {
            Intent intent = new Intent(this, Way_Activity.class);
            // Both extras carry the entry's name, which is its .txt file name without the
            // extension.
            intent.putExtra("fileName", theatre.getName());
            intent.putExtra("name", theatre.getName());
            startActivity(intent);
            return;
        }
        // The picture goes to Showing through bitmap.png, as in City_Map.dataTransfer; the list
        // still shows it, so it is not recycled.
        try (FileOutputStream stream = new FileOutputStream(new File(getExternalFilesDir(null), "bitmap.png"))) {
            theatre.getImg().compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            Log.e(TAG, "onItemClick: " + e);
        }
        Intent intent = new Intent(this, Showing.class);
        intent.putExtra("name", theatre.getName());
        intent.putExtra("information", theatre.getInfo());
        // Written as "lat,lng", the same form DataExtractor's parseLatLng reads, e.g.
        // "56.3286,44.0044" in ListTest.
        intent.putExtra("latlng", theatre.getLatLng().latitude + "," + theatre.getLatLng().longitude);
        // The category travels along; ListTest shows Showing's back press reopening this list with
        // the same "name".
        intent.putExtra("intent", name);
        startActivity(intent);
    }
}
