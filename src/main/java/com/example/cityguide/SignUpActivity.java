/*
 * Form for the user's name, mail and an optional gallery photo, stored through
 * Utils.addUserToPreferences. The photo button starts a content picker, onActivityResult keeps the
 * returned Uri and previews it, and save checks the fields before storing them. Whether the user
 * is new is read before storing: a new user also gets counters and is sent to Main_menu, while an
 * existing one just returns to the screen below.
 */
package com.example.cityguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Регистрация и редактирование профиля: имя, почта и фото из галереи.
 * Новый пользователь после сохранения попадает в Main_menu, пришедший из профиля возвращается назад.
 */
public class SignUpActivity extends AppCompatActivity {
    private static final int PICK_IMAGE_REQUEST = 1;
    EditText et_name, et_mail;
    ImageView iv_photo;
    /**
     * Stays null when no photo was picked, and is passed to storage as null.
     */
    Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        et_name = findViewById(R.id.et_name);
        et_mail = findViewById(R.id.et_mail);
        iv_photo = findViewById(R.id.iv_photo);
        findViewById(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a data Uri, keeps the earlier photo.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            photoUri = data.getData();
            iv_photo.setImageURI(photoUri);
        }
    }

    private void save() {
        String name = et_name.getText().toString();
        String mail = et_mail.getText().toString();
        if (name.isEmpty() || mail.isEmpty()) {
            Toast.makeText(this, "Введите имя и почту", Toast.LENGTH_SHORT).show();
            return;
        }
        Utils utils = new Utils();
        // Read before addUserToPreferences so that it reflects the state before this save.
        boolean newUser = utils.checkUserExists(this);
        utils.addUserToPreferences(this, photoUri, name, mail);
        if (newUser) {
            utils.addCounter(this);
            // CLEAR_TOP removes the activities above an existing Main_menu in the task, so
            // pressing back does not return to this form.
            startActivity(new Intent(this, Main_menu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }
}
