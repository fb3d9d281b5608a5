/*
 * Shows the user's profile screen: a name and a photo from Utils, plus four visit tasks (museums,
 * theatres, parks, monuments) whose state comes from counters in the SharedPreferences file
 * sharedPrefsName. onCreate sets the layout and runs init once; init binds every view and marks
 * each task done when its counter is at least 5. Tapping a task row reaches onClick, which reuses
 * one shared AlertDialog.Builder to show either the visit count out of 5 or a completion message.
 * The two floating buttons open SignUpActivity or City_Map, and the back key leaves for Main_menu.
 */
package com.example.cityguide;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Этот класс создан для хранения данных по профилю, которые мы приняли при SignUp
 * Этот класс, конкретно, показывает что мы уже сделали и какие задания прошли
 */

public class Profile extends AppCompatActivity implements View.OnClickListener{
    //Одноименный поля ниже относятся к верстке и присваиванию значений или функциональности
    TextView tv_museumTask, tv_theatreTask, tv_monumentTask, tv_parkTask, tv_name;
    ImageView iv_museumTaskIcon, iv_theatreTaskIcon, iv_monumentTaskIcon, iv_parkTaskIcon;
    LinearLayout ll_monument, ll_park, ll_museum, ll_theatre;
    FloatingActionButton edit, back;
    CardView cv_photo;
    /**
     * Name of the preferences file opened in init; the task counters are read from it under the
     * keys counter_museum, counter_theatre, counter_park and counter_monument.
     */
    public static final String sharedPrefsName = "sharedPrefs";
    SharedPreferences sp;
    Utils utils;
    /**
     * Each counter is reloaded from sp inside its onClick case just before it is shown, so a value
     * left from an earlier tap is never displayed.
     */
    int counter_monuments;
    int counter_park;
    int counter_theatre;
    int counter_mus;
    /**
     * One builder serves all four task dialogs; every case sets title, message, icon and button
     * again before create, so nothing from an earlier dialog carries into the next.
     */
    AlertDialog.Builder builder;
    private static final String TAG = "profile";
    /**
     * Instruction text placed ahead of the "visited N of 5" line in the in-progress dialog.
     */
    String task = "Перейдите в карту. Нажмите на достопримечательность рядом с вами и нажмите кнопку \"Я здесь!\"";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // init has to run after setContentView, because every findViewById call in it searches
        // that layout and would return null before it is set.
        init();


    }

    private void init(){
        //Здесь открывается файл SharedPreferences с постоянным именем sharedPrefsName
        utils = new Utils();
        builder = new AlertDialog.Builder(this);
        // sp must be opened before the counter checks at the end of init and before any task row
        // can be tapped, since both read from it.
        sp = getSharedPreferences(sharedPrefsName, MODE_PRIVATE);
        ll_monument = findViewById(R.id.ll_monument5);
        ll_park = findViewById(R.id.ll_park5);
        ll_museum = findViewById(R.id.ll_museum5);
        ll_theatre = findViewById(R.id.ll_theatre5);
        edit = findViewById(R.id.iv_redact);
        back = findViewById(R.id.iv_back);
        iv_theatreTaskIcon = findViewById(R.id.iv_theatreTaskicon);
        tv_theatreTask = findViewById(R.id.tv_theatreTask);
        iv_monumentTaskIcon = findViewById(R.id.iv_monumentTaskicon);
        tv_monumentTask = findViewById(R.id.tv_monumentsTask);
        iv_parkTaskIcon = findViewById(R.id.iv_parkTaskicon);
        tv_parkTask = findViewById(R.id.tv_parkTask);
        iv_museumTaskIcon = findViewById(R.id.iv_museumTaskicon);
        tv_museumTask = findViewById(R.id.tv_museumTask);
        tv_name = findViewById(R.id.tv_name);
        cv_photo = findViewById(R.id.cv_photo);
        //Обработка нажатий на fab для возвраты в SignUpActivity
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, SignUpActivity.class));
            }
        });
        //Обработка нажатий на fab для возврата на City_Map
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Profile.this, City_Map.class));


            }
        });
        //Отдельная реализация методов для подключения внутренных Layout-ов при нажатии на них
        ll_theatre.setOnClickListener(this);
        ll_museum.setOnClickListener(this);
        ll_monument.setOnClickListener(this);
        ll_park.setOnClickListener(this);
        //Здесь и далее в дноном блоке данные отражаются в окошках Профиля
        tv_name.setText(new Utils().getName(this));
        cv_photo.setBackground(new Utils().getPhotoFromFile(this));

        //По счетчикам из SharedPreferences отмечаем выполненные и незавершенные задания
            if (sp.getInt("counter_museum", -1) >= 5) {
                tv_museumTask.setText("Выполнено!");
                iv_museumTaskIcon.setImageResource(R.drawable.icon_star2);
            } else {
                tv_museumTask.setText("В процессе...");
                iv_museumTaskIcon.setImageResource(R.drawable.icon_process);
            }

            if (sp.getInt("counter_theatre", -1) >= 5) {
                tv_theatreTask.setText("Выполнено!");
                iv_theatreTaskIcon.setImageResource(R.drawable.icon_star2);
            } else {
                tv_theatreTask.setText("В процессе...");
                iv_theatreTaskIcon.setImageResource(R.drawable.icon_process);
            }

            if (sp.getInt("counter_park", -1) >= 5) {
                tv_parkTask.setText("Выполнено!");
                iv_parkTaskIcon.setImageResource(R.drawable.icon_star2);
            } else {
                tv_parkTask.setText("В процессе...");
                iv_parkTaskIcon.setImageResource(R.drawable.icon_process);
            }

            // The monument counter uses the singular key counter_monument, the same key onClick
            // reads.
            if (sp.getInt("counter_monument", -1) >= 5) {
                tv_monumentTask.setText("Выполнено!");
                iv_monumentTaskIcon.setImageResource(R.drawable.icon_star2);
            } else {
                tv_monumentTask.setText("В процессе...");
                iv_monumentTaskIcon.setImageResource(R.drawable.icon_process);
            }

    }

    @Override
    public void onClick(View v) {
        //По нажатию на задание показываем диалог с прогрессом его выполнения
        switch (v.getId()) {
            case R.id.ll_monument5:
                builder.setTitle("Посетить 5 памятников!");
                //Число из файла хранения отображается в Dialog-е
                counter_monuments = sp.getInt("counter_monument", 0);
                // The two reads are joined with no separator, so a stored 3 logs "onClick: 33" and
                // a missing key logs "onClick: 0-1".
                Log.d(TAG, "onClick: "+counter_monuments+sp.getInt("counter_monument", -1));

                // Every count below 5, including the default 0, takes this branch and shows the
                // count as stored.
                if(counter_monuments<5){
                    builder.setMessage(task+"\n\nВы посетили "+counter_monuments+" из 5!");
                    // With setCancelable(false) the dialog ignores the back key and outside taps,
                    // and closes only through the "Понятно" button, whose handler cancels it.
                    builder.setIcon(R.drawable.icon_process)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if(counter_monuments>=5){
                    builder.setMessage("Задание выполнено");
                    builder.setIcon(R.drawable.icon_star2)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                break;
            case R.id.ll_park5:
                builder.setTitle("Посетить 5 парков!");
                // Same flow as the monument case, driven by the counter_park key; for example a
                // stored 2 shows "Вы посетили 2 из 5!".
                counter_park = sp.getInt("counter_park", 0);

                if(counter_park<5){
                    builder.setMessage(task+"\n\nВы посетили "+counter_park+" из 5!");
                    builder.setIcon(R.drawable.icon_process)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if(counter_park>=5){
                    builder.setMessage("Задание выполнено");
                    builder.setIcon(R.drawable.icon_star2)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                break;
            case R.id.ll_museum5:
                builder.setTitle("Посетить 5 музеев!");
                // The museum dialog reads counter_museum, the same key init uses for the museum
                // row.
                counter_mus = sp.getInt("counter_museum", 0);

                if(counter_mus<5){
                    builder.setMessage(task+"\n\nВы посетили "+counter_mus+" из 5!");
                    builder.setIcon(R.drawable.icon_process)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if(counter_mus>=5){
                    builder.setMessage("Задание выполнено");
                    builder.setIcon(R.drawable.icon_star2)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                break;
            case R.id.ll_theatre5:
                builder.setTitle("Посетить 5 театров!");
                // The theatre dialog reads counter_theatre; 5 or more switches to the completion
                // text.
                counter_theatre = sp.getInt("counter_theatre", 0);


                if(counter_theatre<5){
                    builder.setMessage(task+"\n\nВы посетили "+counter_theatre+" из 5!");
                    builder.setIcon(R.drawable.icon_process)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if(counter_theatre>=5){
                    builder.setMessage("Задание выполнено");
                    builder.setIcon(R.drawable.icon_star2)
                            .setCancelable(false)
                            .setNegativeButton("Понятно",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

                break;
            // Any other id does nothing; default sits before the next case, but a switch picks its
            // case by value, so this order does not change which branch runs.
            default:
                break;
            case R.id.iv_back:
                Intent intent_m = new Intent(Profile.this, City_Map.class);

                startActivity(intent_m);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; Main_menu is then started as a new
        // screen instead of returning to whatever screen lay below.
        super.onBackPressed();
            startActivity(new Intent(Profile.this, Main_menu.class));


    }


}
