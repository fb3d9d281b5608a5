/*
 * Checks City_Map against the Nizhny Novgorod archive, which is unpacked before each test:
 * markers, the start camera, search, autocomplete, the zoom and location buttons, the check-in
 * counter and opening a place page. The map is fetched through getMapAsync, and the main looper is
 * idled after start and after each fetch, so posted work has run before the assertions. Geocoder
 * calls go to a shadow that knows one address, so search results depend on neither the device nor
 * the network.
 */
package com.example.cityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The map of the picked city (Nizhny Novgorod). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.ShadowDeviceGeocoder.class)
public class MapTest {

    /** The device's geocoder: it knows one address. */
    @Implements(Geocoder.class)
    public static class ShadowDeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            return find(name);
        }

        /**
         * Gives the same answer as the overload above; the bounds are ignored.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
            return find(name);
        }

        /**
         * Only names starting with "Кремль" match and return one address with a fixed line and
         * coordinates; any other name gets an empty list, which the search test expects to show as
         * not found.
         */
        private static List<Address> find(String name) {
            if (!name.startsWith("Кремль")) return Collections.emptyList();
            Address kremlin = new Address(new Locale("ru"));
            kremlin.setAddressLine(0, "Кремль, Нижний Новгород");
            kremlin.setLatitude(56.3287);
            kremlin.setLongitude(44.0027);
            return Collections.singletonList(kremlin);
        }
    }

    @Before
    public void pickNizhny() {
        StartAndMenuTest.pickCity("nij");
    }

    static City_Map start(Intent intent) {
        City_Map activity = Robolectric.buildActivity(City_Map.class, intent).setup().get();
        // Runs the work posted to the main looper during setup before the test inspects the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static GoogleMap mapOf(City_Map activity) {
        // A one-element array lets the anonymous callback hand the map out; the idle below
        // delivers the callback before the map is read.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    static Marker marker(GoogleMap map, String title) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getTitle().equals(title)) return marker;
        }
        // Throwing with the title makes each call double as an assertion that the marker exists.
        throw new AssertionError(title);
    }

    static void assertCamera(GoogleMap map, double lat, double lng, float zoom) {
        CameraPosition camera = map.getCameraPosition();
        // Compares within 1e-6, so small rounding in the camera values still passes.
        assertEquals(lat, camera.target.latitude, 1e-6);
        assertEquals(lng, camera.target.longitude, 1e-6);
        assertEquals(zoom, camera.zoom, 1e-6);
    }

    private static void standAt(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Sets the GPS last known location on the shadow LocationManager, which is the position
        // the later button clicks see.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void cityMapShowsEveryCategoryOnTheCityCentre() {
        GoogleMap map = mapOf(start(new Intent()));
        // Nine markers across the categories; each marker() call fails the test if that title is
        // missing.
        assertEquals(9, map.getMarkers().size());
        marker(map, "Парк Швейцария");
        marker(map, "Памятник Чкалову");
        // With no extra, the camera opens on this point at zoom 13.
        assertCamera(map, 56.313372, 43.990827, 13);
    }

    @Test
    public void placeExtraPutsTheCameraOnThePlace() {
        GoogleMap map = mapOf(start(new Intent().putExtra("latlng", "56.3286,44.0044")));
        // A "latlng" extra in "lat,lng" form centres the camera on that point at zoom 17.
        assertCamera(map, 56.3286, 44.0044, 17);
    }

    @Test
    public void searchMovesTheCameraOrSaysNotFound() {
        City_Map activity = start(new Intent());
        GoogleMap map = mapOf(activity);
        AutoCompleteTextView search = activity.findViewById(R.id.map_LocationList);
        search.setText("Кремль");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Search moves the camera to the single geocoder result, at zoom 17.
        assertCamera(map, 56.3287, 44.0027, 17);
        // A non-search action is sent as well; the camera is checked again only after the failed
        // search below, where it is still on the earlier point.
        search.onEditorAction(EditorInfo.IME_ACTION_NEXT);

        search.setText("Атлантида");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Не удалось найти!", ShadowToast.getTextOfLatestToast());
        assertCamera(map, 56.3287, 44.0027, 17);
    }

    @Test
    public void typingOffersPlaces() throws InterruptedException {
        AutoCompleteTextView search = start(new Intent()).findViewById(R.id.map_LocationList);
        search.setText("Кремль");
        // Filtering runs on a worker thread, so the test polls up to 100 times, 20 ms apart (about
        // 2 s), idling the main looper each time so that published results reach the adapter.
        for (int i = 0; i < 100 && search.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected text is the shadow geocoder's address line.
        assertEquals("Кремль, Нижний Новгород", search.getAdapter().getItem(0).toString());
    }

    @Test
    public void zoomAndMyLocationButtons() {
        City_Map activity = start(new Intent());
        GoogleMap map = mapOf(activity);
        activity.findViewById(R.id.ib_zoomIn).performClick();
        // Each zoom button changes the zoom by 1: 13 becomes 14, and two zoom-outs then give 12.
        assertEquals(14, map.getCameraPosition().zoom, 1e-6);
        activity.findViewById(R.id.ib_zoomOut).performClick();
        activity.findViewById(R.id.ib_zoomOut).performClick();
        assertEquals(12, map.getCameraPosition().zoom, 1e-6);
        activity.findViewById(R.id.ib_gps).performClick();
        // Without a known location, the GPS button leaves the camera as it was.
        assertEquals(12, map.getCameraPosition().zoom, 1e-6);

        standAt(56.32, 44.0);
        activity.findViewById(R.id.ib_gps).performClick();
        assertCamera(map, 56.32, 44.0, 17);
    }

    @Test
    public void myLocationWithoutPermissionAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        City_Map activity = start(new Intent());
        activity.findViewById(R.id.ib_gps).performClick();
        // With the permission denied, the GPS button requests fine location instead of moving the
        // camera.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void checkInNearAPlaceCountsIt() {
        // The counters are created first, so counter_park reads 0 rather than the -1 default
        // before any check-in.
        new Utils().addCounter(RuntimeEnvironment.getApplication());
        City_Map activity = start(new Intent());
        GoogleMap map = mapOf(activity);
        View imHere = activity.findViewById(R.id.btn_checkLocation);
        // The check-in button stays hidden until a marker is tapped.
        assertEquals(View.GONE, imHere.getVisibility());

        map.performMarkerClick(marker(map, "Парк Кулибина"));
        assertEquals(View.VISIBLE, imHere.getVisibility());
        imHere.performClick();
        // 56.3123,44.0078 are the coordinates ScreensTest gives this park. 0.003 degrees of
        // latitude is about 334 m and 0.002 degrees about 222 m, so the accepted check-in distance
        // lies between these two.
        standAt(56.3123 + 0.003, 44.0078);
        imHere.performClick();
        assertEquals("Подойдите ближе к выранной достопримечательности", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StartAndMenuTest.prefs().getInt("counter_park", -1));

        standAt(56.3123 + 0.002, 44.0078);
        imHere.performClick();
        assertEquals("Отлично! Так держать!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StartAndMenuTest.prefs().getInt("counter_park", -1));

        // Ten seconds on the main looper hide the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, imHere.getVisibility());
    }

    @Test
    public void infoWindowOpensThePlacePage() {
        City_Map activity = start(new Intent());
        GoogleMap map = mapOf(activity);
        map.performInfoWindowClick(marker(map, "Художественный музей"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Showing.class.getName(), intent.getComponent().getClassName());
        assertEquals("Художественный музей", intent.getStringExtra("name"));
        assertEquals("56.3286,44.0044", intent.getStringExtra("latlng"));
        assertTrue(intent.getStringExtra("information").startsWith("Русское и западноевропейское"));
        assertTrue(new File(activity.getExternalFilesDir(null), "bitmap.png").isFile());
        // The place keeps its picture for the next tap.
        for (Theatre museum : activity.museums) assertFalse(museum.getImg().isRecycled());
    }
}
