/*
 * Checks DataExtractor against the unpacked archives. Places come back in file-name order, with
 * coordinates from the first line, the description from the rest and the picture from the matching
 * png. A missing folder gives an empty list or null, depending on which method is called.
 */
package com.example.cityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules by which places and routes are read from a picked city's archive. */
@RunWith(RobolectricTestRunner.class)
public class DataExtractorTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void readsPlacesAndRoutes() {
        StartAndMenuTest.pickCity("nij");
        ArrayList<Theatre> theatres = new DataExtractor(app, "Theatres").getTheatresFromFiles("nij");
        // That this theatre is at index 0 depends on DataExtractor sorting the files by name.
        assertEquals(3, theatres.size());
        Theatre drama = theatres.get(0);
        assertEquals("Театр драмы имени Горького", drama.getName());
        assertEquals(56.3201, drama.getLatLng().latitude, 1e-9);
        assertEquals(44.0003, drama.getLatLng().longitude, 1e-9);
        assertEquals("Один из старейших театров России, открыт в 1798 году.", drama.getInfo());
        assertEquals(320, drama.getImg().getWidth());

        assertEquals(2, new DataExtractor(app, "Monuments").getTheatresFromFilesForWays("nij", "Прогулка по центру").size());
        // getRoute never reads the category, so null is accepted here.
        Route route = new DataExtractor(app, null).getRoute("nij", "Прогулка по центру");
        assertEquals("Пешая прогулка от кремля по Большой Покровской.", route.getInfo());
        // The four non-blank lines of route.txt give four points; blank lines are dropped.
        assertEquals(4, route.getLocation().size());
        assertEquals(56.3272, route.getLocation().get(0).latitude, 1e-9);
    }

    @Test
    public void absentFolders() {
        assertTrue(new DataExtractor(app, "Parks").getTheatresFromFiles("").isEmpty());
        StartAndMenuTest.pickCity("nij");
        // Unlike getTheatresFromFiles, the route variant returns null for a missing category
        // folder.
        assertNull(new DataExtractor(app, "Parks").getTheatresFromFilesForWays("nij", "Прогулка по центру"));
    }
}
