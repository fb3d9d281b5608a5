/*
 * Detail screen for one place: getData pulls the name, description, coordinates and two navigation
 * hints from the launching Intent and decodes the picture from bitmap.png in the app's external
 * files directory, then initViews puts them into the collapsing toolbar, image and text. The map
 * button reopens City_Map with the same latlng extra, and the back key returns to List_Activity or
 * City_Map depending on which hint extra arrived.
 */
package com.example.cityguide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

/** Данный класс обрабатывает переходы после просмотра списка. Новостное окно при появлении новости, посвящeнное данному месту
 * Вставка картинки происходит через файл.
 *
 */
public class Showing extends AppCompatActivity {
    private static final String TAG = "SecondAvt";
    ImageView imageView;
    TextView textView;
    String name;
    String info;
    Bitmap photo;
    String latLng;
    FloatingActionButton floatingActionButton;
    String back_pressed;
    String check;
    CollapsingToolbarLayout ctb;

    ArrayList<Theatre> theatres = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showing);
        // getData must run before initViews, because initViews only copies the fields that getData
        // fills.
        getData();

        initViews();

    }

    private void getData() {
        String pathname = this.getExternalFilesDir(null)+ File.separator + "bitmap.png";

        // If the Intent has no extras, getExtras() returns null and the first getString throws;
        // the catch only logs, so photo and every later field stay null.
        try {
            Intent intent = getIntent();
            name = intent.getExtras().getString("name");
            info = intent.getExtras().getString("information");
            // decodeFile returns null when the file is missing or cannot be decoded, which leaves
            // the ImageView empty.
            photo = BitmapFactory.decodeFile(pathname); //используется для получения картинки
            latLng = intent.getExtras().getString("latlng");
            back_pressed = intent.getStringExtra("intent");
            check = intent.getStringExtra("check");


        } catch (Exception e) {
                Log.d(TAG, "getData: exception  " + e.toString() + " \n" + e.getCause());

        }
    }


    private void initViews() {
        floatingActionButton = findViewById(R.id.iv_map);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Showing.this, City_Map.class);
                // Passes the coordinates on unchanged, still as the string received under
                // "latlng".
                intent.putExtra("latlng", latLng);
                startActivity(intent);
            }
        });
        imageView = findViewById(R.id.iv_second);
        textView = findViewById(R.id.second_tv);
        imageView.setImageBitmap(photo);
        ctb = findViewById(R.id.ctb);
        ctb.setTitle(name);
        textView.setText(info);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The "intent" extra holds the value sent back to List_Activity as "name"; the task flags
        // clear the back stack so the list opens as a fresh task. With neither extra set, only the
        // default back behaviour from super runs.
        if (back_pressed!=null) {
            Intent intent = new Intent(Showing.this, List_Activity.class);
            intent.putExtra("name", back_pressed);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Log.d(TAG, "onBackPressed: " + back_pressed);
            startActivity(intent);
        } else if(check!=null){
            Intent intent = new Intent(Showing.this, City_Map.class);
            startActivity(intent);

        }
    }
}
