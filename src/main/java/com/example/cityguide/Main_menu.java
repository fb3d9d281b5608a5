/*
 * Entry screen whose six buttons share one click handler that either picks a city or opens another
 * screen. Picking a city copies <city>.zip from assets into the external files folder, unpacks it
 * there through Utils.unzip and records the city, which List_Activity later reads through
 * Utils.getPickedCity. onCreate also asks for the location permission and, when checkUserExists
 * returns true, opens SignUpActivity on top.
 */
package com.example.cityguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Главное меню: выбор города, карта, категории мест, маршруты и профиль.
 * При первом запуске (пользователь не сохранен) открывает SignUpActivity.
 */
public class Main_menu extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Main_menu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        // Each id here needs a matching case in onClick; an id without one is registered but does
        // nothing on tap.
        int[] buttons = {R.id.btn_nij, R.id.btn_ufa, R.id.btn_map, R.id.btn_attractions, R.id.btn_ways, R.id.btn_profile};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        new PermissionGetter(this).getLocationPermission();
        // SignUpActivity.save treats the same true result as marking a new user.
        if (new Utils().checkUserExists(this)) {
            startActivity(new Intent(this, SignUpActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nij:
                pickCity("nij");
                break;
            case R.id.btn_ufa:
                pickCity("ufa");
                break;
            case R.id.btn_map:
                startActivity(new Intent(this, City_Map.class));
                break;
            case R.id.btn_attractions:
                startActivity(new Intent(this, Attractions.class));
                break;
            case R.id.btn_ways:
                startActivity(new Intent(this, List_Activity.class).putExtra("name", "Ways"));
                break;
            case R.id.btn_profile:
                startActivity(new Intent(this, Profile.class));
                break;
        }
    }

    /**
     * Копирует архив города (<city>.zip из assets) в файл, распаковывает его рядом
     * и запоминает выбранный город.
     */
    private void pickCity(String city) {
        File archive = new File(getExternalFilesDir(null), city + ".zip");
        try (InputStream in = getAssets().open(city + ".zip"); OutputStream out = new FileOutputStream(archive)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the asset, which ends the loop, and each pass writes
            // only the n bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "pickCity: " + e);
            // A failed copy skips unzipping and leaves the previously picked city unchanged.
            return;
        }
        Utils utils = new Utils();
        // The try block above has already closed both streams, so unzip reads a complete archive;
        // the city is recorded only when unzipping succeeds.
        if (utils.unzip(this, archive.getPath())) {
            utils.setPickedCity(this, city);
        }
    }
}
