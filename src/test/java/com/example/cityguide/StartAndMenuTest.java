/*
 * Drives the app's activities under Robolectric and checks what they leave in the "sharedPrefs"
 * file, in created files and in the intents they start. saveUser and pickCity put the app into the
 * state a later screen expects. next() pops the activity's started intents one at a time.
 * Robolectric gives each test a fresh application, so preferences and files start empty in every
 * test.
 */
package com.example.cityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

/** The first start, sign-up, the city pick and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    /**
     * The file name and mode must match what the app uses, or the tests read a different file than
     * the activities write.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
    }

    /** A user saved, and location granted, so the menu starts nothing by itself. */
    static void saveUser() {
        prefs().edit().putString("UserName", "Анна").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Picks the city on the main menu, as a user does. */
    static void pickCity(String city) {
        saveUser();
        Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
        // Any argument other than "nij" picks Ufa.
        menu.findViewById(city.equals("nij") ? R.id.btn_nij : R.id.btn_ufa).performClick();
        // The checks in the callers read extracted files, so the work the click posted must finish
        // first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when nothing was started. Each intent is removed as it is returned, so a second
     * call sees only later starts.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensSignUpAndAsksForLocation() {
        Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
        // With no UserName saved, the menu sends the user to sign-up and also asks for fine
        // location at once.
        assertEquals(SignUpActivity.class.getName(), next(menu).getComponent().getClassName());
        assertTrue(Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void startWithUserSavedStaysOnMenu() {
        saveUser();
        assertNull(next(Robolectric.buildActivity(Main_menu.class).setup().get()));
    }

    @Test
    public void newUserSavesNamePhotoAndCountersThenGoesToMenu() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.btn_photo).performClick();
        Intent pick = next(signUp);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The fake gallery answer is a real 4x4 PNG registered for this URI. Decoding it through
        // the ContentResolver therefore succeeds, and receiveResult hands it back as if the picker
        // returned RESULT_OK.
        Uri photo = Uri.parse("content://gallery/photo/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(signUp.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(signUp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        ((EditText) signUp.findViewById(R.id.et_name)).setText("Анна");
        ((EditText) signUp.findViewById(R.id.et_mail)).setText("anna@example.com");
        signUp.findViewById(R.id.btn_save).performClick();

        assertEquals("Анна", prefs().getString("UserName", null));
        assertEquals("anna@example.com", prefs().getString("UserMail", null));
        // The saved path must point to a file that exists, not to the content URI.
        assertTrue(new File(prefs().getString("UserPhotoPath", null)).isFile());
        for (String counter : new String[]{"counter_theatre", "counter_park", "counter_monument", "counter_museum"}) {
            // The default -1 tells a missing counter from one saved as 0.
            assertEquals(0, prefs().getInt(counter, -1));
        }
        // A first sign-up opens the menu and closes itself, so Back does not return to sign-up.
        assertEquals(Main_menu.class.getName(), next(signUp).getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void emptyMailSavesNothingAndStays() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.et_name)).setText("Анна");
        // The name is set but the mail is left empty, which is enough to block the save.
        signUp.findViewById(R.id.btn_save).performClick();
        assertNull(prefs().getString("UserName", null));
        // The toast must match the app's text exactly.
        assertEquals("Введите имя и почту", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void editFromProfileKeepsCountersAndCloses() {
        // With a saved user this is an edit. The park counter of 3 must survive, no screen is
        // started, and finishing returns to the caller.
        saveUser();
        prefs().edit().putInt("counter_park", 3).commit();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.et_name)).setText("Борис");
        ((EditText) signUp.findViewById(R.id.et_mail)).setText("boris@example.com");
        signUp.findViewById(R.id.btn_save).performClick();
        assertEquals("Борис", prefs().getString("UserName", null));
        assertEquals(3, prefs().getInt("counter_park", -1));
        assertNull(next(signUp));
        assertTrue(signUp.isFinishing());
    }

    @Test
    public void pickingACityExtractsItsArchive() {
        pickCity("ufa");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("ufa", new Utils().getPickedCity(app));
        // Both files sit under the app's external files dir, inside the picked city's folder. This
        // shows that a city pick both stores "ufa" and extracts that city's archive.
        assertTrue(new File(app.getExternalFilesDir(null), "ufa/Theatres/Театр оперы и балета.txt").isFile());
        assertTrue(new File(app.getExternalFilesDir(null), "ufa/Ways/Прогулка по Уфе/route.txt").isFile());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        saveUser();
        Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
        int[] buttons = {R.id.btn_map, R.id.btn_attractions, R.id.btn_ways, R.id.btn_profile};
        // Paired by index with buttons: the i-th button must open the i-th screen.
        Class<?>[] screens = {City_Map.class, Attractions.class, List_Activity.class, Profile.class};
        for (int i = 0; i < buttons.length; i++) {
            // next() consumes each click's intent, so every pass checks only the screen that its
            // own button started.
            menu.findViewById(buttons[i]).performClick();
            Intent intent = next(menu);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the ways button adds an extra: List_Activity gets "name" set to "Ways".
            if (buttons[i] == R.id.btn_ways) assertEquals("Ways", intent.getStringExtra("name"));
        }
    }
}
