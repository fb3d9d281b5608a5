/*
 * Drives List_Activity with Robolectric. tapRow lays the list out and clicks a row, and the intent
 * it returns is then fed to the next screen, so each test follows the chain from list to page and,
 * for routes, to the map. The data comes from the archive that StartAndMenuTest.pickCity unpacks.
 */
package com.example.cityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/** A category's places, and the routes. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /** Taps row position of the screen's list and gives the intent that the tap starts. */
    static Intent tapRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.RV);
        // Robolectric does not lay views out on its own; without measure and layout no view
        // holders are bound, and the lookup below returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Takes the intent that the click started from the shadow's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void placeOfACategoryOpensItsPageAndBackReturnsToTheList() {
        StartAndMenuTest.pickCity("nij");
        Intent museums = new Intent().putExtra("name", "Museums");
        List_Activity list = Robolectric.buildActivity(List_Activity.class, museums).setup().get();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.RV)).getAdapter().getItemCount());

        Intent intent = tapRow(list, 1);
        assertEquals(Showing.class.getName(), intent.getComponent().getClassName());
        assertEquals("Художественный музей", intent.getStringExtra("name"));
        assertEquals("Русское и западноевропейское искусство в Нижегородском кремле.", intent.getStringExtra("information"));
        assertEquals("56.3286,44.0044", intent.getStringExtra("latlng"));
        // The click has to write the picture before Showing opens, because Showing reads it from
        // this file.
        assertTrue(new File(list.getExternalFilesDir(null), "bitmap.png").isFile());

        Showing showing = Robolectric.buildActivity(Showing.class, intent).setup().get();
        // Back leads to List_Activity again, with the category that List_Activity passed in the
        // "intent" extra.
        showing.onBackPressed();
        Intent back = shadowOf(showing).getNextStartedActivity();
        assertEquals(List_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("Museums", back.getStringExtra("name"));
    }

    @Test
    public void routeOpensItsPageAndItsMap() {
        StartAndMenuTest.pickCity("ufa");
        Intent ways = new Intent().putExtra("name", "Ways");
        Intent intent = tapRow(Robolectric.buildActivity(List_Activity.class, ways).setup().get(), 0);
        assertEquals(Way_Activity.class.getName(), intent.getComponent().getClassName());

        Way_Activity way = Robolectric.buildActivity(Way_Activity.class, intent).setup().get();
        assertEquals("Прогулка по Уфе", text(way, R.id.tv_name));
        assertEquals("Прогулка от Монумента Дружбы к Салавату Юлаеву.", text(way, R.id.tv_description));

        way.findViewById(R.id.btn_go_to_map).performClick();
        Intent toMap = shadowOf(way).getNextStartedActivity();
        assertEquals("Прогулка по Уфе", toMap.getStringExtra("way"));
        // The map intent carries the route's points as a serializable list, five for this route.
        assertEquals(5, ((ArrayList<?>) toMap.getSerializableExtra("latLng")).size());

        GoogleMap map = MapTest.mapOf(MapTest.start(toMap));
        // The polyline holds all five route points, and marker() below fails unless a marker has
        // that title.
        assertEquals(5, map.getPolylines().get(0).getPoints().size());
        assertEquals(3, map.getMarkers().size());
        MapTest.marker(map, "Театр оперы и балета");
        MapTest.assertCamera(map, 54.7268, 55.9350, 17);
    }
}
