/*
 * Shows one route of the picked city with its name and description, and opens the map for it on a
 * button tap. onCreate binds the views, reads the route file name and title from the launching
 * intent, loads the route through DataExtractor, then fills the text views; the last step needs
 * both the views and the loaded route.
 */
package com.example.cityguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Way_Activity extends AppCompatActivity {

    TextView name,discription;
    Button gotomap;
    String filename;
    Route route;
    String way_name;
    private static final String TAG = "way_activity";
    /**
     * Built with the activity object, before onCreate sets filename, so it receives null; the
     * route file is passed to getRoute separately.
     */
    DataExtractor data = new DataExtractor(this,filename);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_way_);

        init();
        gettingData();
        settingInfo();

    }
    private void settingInfo() {// заполняем textview
        name.setText(way_name);
        discription.setText(route.getInfo());
    }

    private void gettingData() {
        Intent intent = getIntent(); // инициализируем и тянем нужные данные
        filename = intent.getStringExtra("fileName");
        way_name = intent.getStringExtra("name");
        Log.d(TAG, "onCreate: " + filename);
        // If no city was picked, the empty string is passed on as is.
        route = data.getRoute(new Utils().getPickedCity(this), filename);
    }

    private void init(){
        gotomap = findViewById(R.id.btn_go_to_map);
        gotomap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // переходим на карту
                // route and filename are read when the button is tapped, after onCreate has set
                // them.
                Intent intent = new Intent(Way_Activity.this, City_Map.class);
                intent.putExtra("latLng", route.getLocation());
                intent.putExtra("way",  filename);
                startActivity(intent);
            }
        });
        discription = findViewById(R.id.tv_description); // находим tview
        name = findViewById(R.id.tv_name);
    }
}
