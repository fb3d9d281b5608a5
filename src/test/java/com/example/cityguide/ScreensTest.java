/*
 * Checks the remaining screens one at a time. Attractions opens List_Activity for each category,
 * Showing builds its page from extras and bitmap.png, and Profile shows task state from stored
 * counters and navigates on its buttons. Utils.RotateBitmap is also checked to swap width and
 * height for a 90-degree turn. The tests reuse ListTest's tapRow and text helpers and
 * StartAndMenuTest's prefs.
 */
package com.example.cityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The category list, the place page, the profile and the photo rotation. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void attractionsOpensEachCategory() {
        Attractions attractions = Robolectric.buildActivity(Attractions.class).setup().get();
        String[] titles = {"Театры", "Музеи", "Парки", "Памятники"};
        String[] names = {"Theatres", "Museums", "Parks", "Monuments"};
        RecyclerView list = attractions.findViewById(R.id.RV);
        for (int i = 0; i < names.length; i++) {
            // Tapping before reading the title matters: tapRow lays the list out, which binds the
            // view holder read on the next line.
            Intent intent = ListTest.tapRow(attractions, i);
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info);
            assertEquals(titles[i], title.getText().toString());
            assertEquals(List_Activity.class.getName(), intent.getComponent().getClassName());
            // Each row maps a shown title to the folder name passed as "name", e.g. row 1 "Музеи"
            // to "Museums".
            assertEquals(names[i], intent.getStringExtra("name"));
        }
    }

    @Test
    public void showingShowsThePlaceAndItsMap() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "bitmap.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Showing takes its picture from bitmap.png, so a 32 by 16 file is written first; the
            // width of 32 checked below proves that this file was used.
            Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("name", "Парк Кулибина").putExtra("information", "Тихий сквер.")
                .putExtra("latlng", "56.3123,44.0078");
        Showing showing = Robolectric.buildActivity(Showing.class, intent).setup().get();
        assertEquals("Парк Кулибина", ((CollapsingToolbarLayout) showing.findViewById(R.id.ctb)).getTitle().toString());
        assertEquals("Тихий сквер.", ListTest.text(showing, R.id.second_tv));
        assertEquals(32, ((BitmapDrawable) ((ImageView) showing.findViewById(R.id.iv_second)).getDrawable()).getBitmap().getWidth());

        showing.findViewById(R.id.iv_map).performClick();
        Intent toMap = shadowOf(showing).getNextStartedActivity();
        assertEquals(City_Map.class.getName(), toMap.getComponent().getClassName());
        // The map button passes the same "latlng" string on unchanged.
        assertEquals("56.3123,44.0078", toMap.getStringExtra("latlng"));
    }

    @Test
    public void profileShowsTasksAndOpensEdit() {
        // With a goal of 5, as the dialog text below shows, 5 theatres reads as done and 4 museums
        // as still in progress.
        StartAndMenuTest.prefs().edit().putString("UserName", "Анна")
                .putInt("counter_theatre", 5).putInt("counter_museum", 4).commit();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals("Анна", ListTest.text(profile, R.id.tv_name));
        assertEquals("Выполнено!", ListTest.text(profile, R.id.tv_theatreTask));
        assertEquals("В процессе...", ListTest.text(profile, R.id.tv_museumTask));

        profile.findViewById(R.id.ll_museum5).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The museum task dialog ends with the visited count out of five.
        assertTrue(message.getText().toString().endsWith("Вы посетили 4 из 5!"));

        profile.findViewById(R.id.iv_redact).performClick();
        // The edit icon opens SignUpActivity, the back icon opens City_Map, and the system back
        // opens Main_menu.
        assertEquals(SignUpActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.iv_back).performClick();
        assertEquals(City_Map.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.onBackPressed();
        assertEquals(Main_menu.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rotateBitmapTurnsIt() {
        // Rotating a 100 by 50 bitmap by 90 degrees swaps its sides to 50 by 100.
        Bitmap rotated = Utils.RotateBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 90);
        assertEquals(50, rotated.getWidth());
        assertEquals(100, rotated.getHeight());
    }
}
