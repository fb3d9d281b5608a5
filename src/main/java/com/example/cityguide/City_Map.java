/*
 * Shows a map of the picked city with markers for monuments, theatres, museums and parks, each
 * category loaded by its own DataExtractor, and lets the user check in at a chosen place. onCreate
 * first reads the city from Utils, builds the widgets and requests the map, then fills the four
 * lists from the intent. onMapReady turns those lists into markers and picks the camera target
 * from the flags set while reading the intent. Tapping a marker records that place and a counter
 * key and shows the check-in button for ten seconds. Info-window taps hand the place's data to
 * Showing.
 */
package com.example.cityguide;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class City_Map extends FragmentActivity implements OnMapReadyCallback, View.OnClickListener, LocationListener, LocationSource, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener {

    private static final String LTag = "MAP_ACTIVITY";

    /**
     * Bounds passed to the place autocomplete adapter together with the API client.
     */
    private static final LatLngBounds LAT_LNG_BOUNDS = new LatLngBounds(
            new LatLng(-40, -168), new LatLng(71, 136));
    /**
     * Radius in metres, so checkingTaskLocation yields a distance in metres to compare against its
     * 250 limit.
     */
    private static final int EARTH_RADIUS = 6371302; // метров
    /**
     * Zoom used whenever the camera focuses on one point. The plain city view in onMapReady uses
     * 13 instead.
     */
    private static final float LOCATION_ZOOM = 17f;

    private SupportMapFragment mapFragment;
    private GoogleMap map;
    private String location;
    private Criteria myCriteria;
    private GoogleApiClient mGoogleApiClient;
    private AutoCompleteTextView editText;
    private PlaceAutocompleteAdapter placeAutoCompleteAdapter;

    private ImageButton gpsButton, zoomIn, zoomOut;
    private LocationManager myLocationManager = null;
    /**
     * Listener handed over by activate and cleared by deactivate. onLocationChanged forwards fixes
     * to it only while it is set.
     */
    private LocationSource.OnLocationChangedListener myLocationListener = null;
    private PermissionGetter permissionGetter;

    /**
     * One extractor per category. Each is given the same category string that Attractions puts in
     * its "name" extra.
     */
    DataExtractor monument = new DataExtractor(City_Map.this, "Monuments");
    DataExtractor theatre = new DataExtractor(City_Map.this,"Theatres");
    DataExtractor park = new DataExtractor(City_Map.this,"Parks");
    DataExtractor museum =new DataExtractor(City_Map.this,"Museums");

    ArrayList<Theatre> monuments = new ArrayList<Theatre>();
    ArrayList<Theatre> theatres = new ArrayList<Theatre>();
    ArrayList<Theatre> parks = new ArrayList<Theatre>();
    ArrayList<Theatre> museums = new ArrayList<Theatre>();
    /**
     * Picked-city value from Utils, set in initialization. checkIntentData reads it, so
     * initialization must run first. onMapReady also compares it with "nij" to choose the default
     * camera centre.
     */
    private String filePathName;
    /**
     * Exactly one of these may be set, by checkIntentData. When both are false, onMapReady shows
     * the whole city.
     */
    private boolean fromIntent = false;
    private boolean way = false;
    Button go_to_menu,im_here;
    /**
     * Place and shared-preferences key of the last tapped marker. onMarkerClick sets them and the
     * check-in button reads them. They stay null until a marker matches.
     */
    LatLng taskLocation;
    String taskCounterKey;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city__map);
        // initialization sets filePathName, which checkIntentData needs, so this order must stay.
        initialization();
    checkIntentData();
}
    /**
     * Extras with no "way" mean a single place was opened: all places are loaded and the camera
     * later jumps to the "latlng" extra. With "way", each list is replaced only when the
     * route-specific lookup returns non-null, so a category with no data for that route keeps its
     * empty list. Without any extras, all places are loaded for the plain city view.
     */
    private void checkIntentData() {
    if (getIntent().getExtras() != null) {
        if (getIntent().getStringExtra("way") == null) {
            fromIntent = true;
            monuments = monument.getTheatresFromFiles(filePathName);
            theatres = theatre.getTheatresFromFiles(filePathName);
            museums = museum.getTheatresFromFiles(filePathName);
            parks = park.getTheatresFromFiles(filePathName);
        } else {
            way = true;
            Log.d(TAG, "checkIntentData: " + filePathName);
            // Each lookup runs twice, once for the null test and once for the assignment.
            if (monument.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way")) != null)
                monuments = monument.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way"));
            if (theatre.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way")) != null)
                theatres = theatre.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way"));
            if (museum.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way")) != null)
                museums = museum.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way"));
            if (park.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way")) != null)
                parks = park.getTheatresFromFilesForWays(filePathName, getIntent().getStringExtra("way"));
        }
    } else {
        monuments = monument.getTheatresFromFiles(filePathName);
        theatres = theatre.getTheatresFromFiles(filePathName);
        museums = museum.getTheatresFromFiles(filePathName);
        parks = park.getTheatresFromFiles(filePathName);
        }
    }
    private void initialization() {
        filePathName = new Utils().getPickedCity(this);
        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(this, this)
                .build();
        placeAutoCompleteAdapter = new PlaceAutocompleteAdapter(this, mGoogleApiClient, LAT_LNG_BOUNDS, null);
        editText = findViewById(R.id.map_LocationList);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Search or Done actions, or any key event matching the test, trigger a geocoder
                // search for the typed text. Returning false lets the text view still apply its
                // own handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        || keyEvent.getAction() == KeyEvent.KEYCODE_ENTER)) {
                    geoLocate();
                }
                return false;
            }
        });

        editText.setAdapter(placeAutoCompleteAdapter);
        permissionGetter = new PermissionGetter(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        myCriteria = new Criteria();
        myCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        myLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        gpsButton = findViewById(R.id.ib_gps);
        gpsButton.setOnClickListener(this);

        im_here = findViewById(R.id.btn_checkLocation);
        go_to_menu = findViewById(R.id.gotomenu);


        go_to_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(City_Map.this,Main_menu.class));
            }
        });

        // Hidden until a marker tap. onMarkerClick shows it and hides it again after ten seconds.
        im_here.setVisibility(View.GONE);
        im_here.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a tapped place and a current fix are needed, because checkingTaskLocation
                // dereferences the user location without a null test.
                if(taskLocation != null && getUserLocation()!=null) {
                    if (checkingTaskLocation(taskLocation)) {
                        SharedPreferences sp =getSharedPreferences(Utils.sharedPrefsName, Context.MODE_PRIVATE);
                        // The counter defaults to 0 when the key is absent, so the first success
                        // stores 1.
                        int i = sp.getInt(taskCounterKey,0);
                        Log.d(TAG, "onClick: " + i);
                        i+=1;
                        Log.d(TAG, "onClick: " + i);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt(taskCounterKey, i);
                        editor.apply();
                        Log.d(TAG, "onClick: " + taskCounterKey);
                        Toast.makeText(City_Map.this,"Отлично! Так держать!",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(City_Map.this, "Подойдите ближе к выранной достопримечательности", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (permissionGetter.checkLocationPermission()) {
                        permissionGetter.getLocationPermission();
                    }
                }
            }
        });
        zoomIn = findViewById(R.id.ib_zoomIn);
        zoomIn.setOnClickListener(this);

        zoomOut = findViewById(R.id.ib_zoomOut);
        zoomOut.setOnClickListener(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnInfoWindowClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setMinZoomPreference(10.0f);
        // The my-location layer is enabled only when both permissions are granted. getUserLocation
        // and getDeviceLocation test isMyLocationEnabled, so without them no position is ever
        // read.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        LatLng city_location;
        // One MarkerOptions per category is reused. Each loop sets position and title before
        // addMarker, so every marker gets its own values and the shared icon.
        MarkerOptions marker_monuments = new MarkerOptions().icon(bitmapDescriptorFromVector(this, R.drawable.statue_marker));
        MarkerOptions marker_theatres = new MarkerOptions().icon(bitmapDescriptorFromVector(this, R.drawable.theatre_marker));
        MarkerOptions marker_museum = new MarkerOptions().icon(bitmapDescriptorFromVector(this, R.drawable.museum_marker));
        MarkerOptions marker_park = new MarkerOptions().icon(bitmapDescriptorFromVector(this, R.drawable.park_marker));

        // A filePathName of "nij" selects the first default centre. Any other value selects the
        // second.
        if (filePathName.equals("nij"))
            city_location = new LatLng(56.313372, 43.990827);
        else city_location = new LatLng(54.728622, 55.964914);

        for (int i = 0;i<parks.size(); i++){
            LatLng temp = parks.get(i).getLatLng();
            map.addMarker(marker_park
                    .position(temp)
                    .title(parks.get(i).getName()));
        }
        for (int i = 0;i<museums.size(); i++){
            LatLng temp = museums.get(i).getLatLng();
            map.addMarker(marker_museum
                    .position(temp)
                    .title(museums.get(i).getName()));
        }
        for (int i = 0;i<theatres.size(); i++){
            LatLng temp = theatres.get(i).getLatLng();
            map.addMarker(marker_theatres
                    .position(temp)
                    .title(theatres.get(i).getName()));
        }
        for (int i = 0;i<monuments.size(); i++){
            LatLng temp = monuments.get(i).getLatLng();

            map.addMarker(marker_monuments
                    .position(temp)
                    .title(monuments.get(i).getName()));
        }
        // The camera target follows the intent mode: a single place at LOCATION_ZOOM, the first
        // route point at LOCATION_ZOOM, or the city centre at zoom 13.
        if (fromIntent) {
            // Expects "lat,lng", the same format dataTransfer writes. For example, "10.5,20.25"
            // gives ll[0] = "10.5" and ll[1] = "20.25".
            String[] ll = getIntent().getExtras().getString("latlng").split(",");
            Log.d(TAG, "onMapReady: " + ll[0] + " " + ll[1]);
            goToLocationZoom(Double.valueOf(ll[0]), Double.valueOf(ll[1]), LOCATION_ZOOM);
        } else if(way) {
            // The route points come as a serialised list. It must hold at least one point, because
            // the camera goes to get(0).
            ArrayList<LatLng> latLngs = (ArrayList<LatLng>)getIntent().getSerializableExtra("latLng");
                Polyline polyline = map.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                        .color(getResources().getColor(R.color.colorPrimary))
                    .width(6));
            polyline.setClickable(true);
                goToLocationZoom(latLngs.get(0).latitude, latLngs.get(0).longitude, LOCATION_ZOOM);
        } else {
            goToLocationZoom(city_location.latitude, city_location.longitude, 13);
        }
    }

    /**
     * Rasterises a vector drawable at its intrinsic size onto an ARGB_8888 bitmap, since map
     * markers take bitmap icons.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        // The GPS button centres on the user when permission is present and otherwise asks for it.
        // The zoom buttons step the camera one level with animation.
        switch (v.getId()) {
            case R.id.ib_gps:
                if (permissionGetter.checkLocationPermission())
                    getDeviceLocation();
                else permissionGetter.getLocationPermission();
                break;
            case R.id.ib_zoomIn:
                map.animateCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.ib_zoomOut:
                map.animateCamera(CameraUpdateFactory.zoomOut());
                break;
        }
    }
    /**
     * Returns null and asks for permission when the my-location layer is off or permission is
     * missing, and returns null while there is no location fix yet.
     */
    public LatLng getUserLocation() {
        if (map.isMyLocationEnabled() && permissionGetter.checkLocationPermission()) {
            if (map.getMyLocation() == null) return null;
            return new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
        } else permissionGetter.getLocationPermission();
        return null;
    }

    /**
     * Moves the camera only when a fix exists. With no fix yet, it does nothing and gives no
     * message.
     */
    private void getDeviceLocation() {
        if (map.isMyLocationEnabled() && permissionGetter.checkLocationPermission()) {
            if (map.getMyLocation() != null)
                goToLocationZoom(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude(), LOCATION_ZOOM);
        } else permissionGetter.getLocationPermission();
    }
    private void goToLocationZoom(double lat, double lng, float zoom) {
        LatLng latLng = new LatLng(lat, lng);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
        map.animateCamera(update);
    }

    /**
     * Up to two geocoder results are requested but only the first is used. An empty result throws
     * at get(0) and lands in the inner catch, which shows the not-found toast. The outer catch
     * covers reading the input text.
     */
    public void geoLocate() {
        try {

            location = editText.getText().toString();
            // A Russian locale is passed so the geocoder matches and returns addresses in that
            // language.
            Geocoder gc = new Geocoder(this,Locale.forLanguageTag("RU"));

            try {
                List<Address> addressList = gc.getFromLocationName(location, 2);
                Address addressTemp = addressList.get(0);

                double latitude = addressTemp.getLatitude();
                double longitude = addressTemp.getLongitude();

                goToLocationZoom(latitude, longitude, LOCATION_ZOOM);

            } catch (Exception e) {
                Log.e(LTag, "get From Location Name" + e.getMessage());
                Toast.makeText(this, "Не удалось найти!", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e(LTag, "Edit text " + location);
            Toast.makeText(this, "Некорректный ввод ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (myLocationListener != null) {
            myLocationListener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Map-side half of LocationSource: keeping the listener lets onLocationChanged push fixes to
     * the map.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        myLocationListener = listener;
        Log.d(TAG, "activate: Activated");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
    @Override
    public void deactivate() {
        myLocationListener = null;
        Log.d(TAG, "deactivate: LOCATION LISTENER DEACTIVATED");
    }

    /**
     * Compares the marker title with every name in the four lists. Each match calls dataTransfer,
     * so a name present in several lists, or twice in one, starts Showing once per match. A title
     * with no match does nothing.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        String markerTitle = marker.getTitle();

        for (int i = 0;i<theatres.size(); i++){
            if (markerTitle.equals(theatres.get(i).getName())) {
                dataTransfer(theatres.get(i));
            }
        }
        for (int i = 0;i<parks.size(); i++){
            if (markerTitle.equals(parks.get(i).getName())) {
                dataTransfer(parks.get(i));
            }
        }
        for (int i = 0;i<monuments.size(); i++){
            if (markerTitle.equals(monuments.get(i).getName())) {
                dataTransfer(monuments.get(i));
            }
        }
        for (int i = 0;i<museums.size(); i++){
            if (markerTitle.equals(museums.get(i).getName())) {
                dataTransfer(museums.get(i));
            }
        }
    }
    /**
     * Sends the place's name, "lat,lng" text, info and image path to Showing. The bitmap goes
     * through a file, with only its path in the intent.
     */
    public void dataTransfer(Theatre clickedTheatre){
        Bitmap bmp = clickedTheatre.getImg();
        Intent intent = new Intent(this,Showing.class);
        intent.putExtra("name",clickedTheatre.getName());
        intent.putExtra("latlng",clickedTheatre.getLatLng().latitude+","+clickedTheatre.getLatLng().longitude);
        try {
            // The file is deleted and rewritten on every call, so it holds only the image of the
            // last place opened. If writing fails, Showing starts without the "image" extra.
            File bitmapFile = new File(getExternalFilesDir(null), "bitmap.png");
            bitmapFile.delete();
            try (FileOutputStream stream = new FileOutputStream(bitmapFile)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            intent.putExtra("image", bitmapFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("information",clickedTheatre.getInfo());
        intent.putExtra("check","aaa");
        startActivity(intent);
    }

    /**
     * Haversine great-circle distance between the tapped place and the current fix. The caller
     * must check that getUserLocation is non-null first. Example: 0.002 degrees of latitude apart
     * with equal longitude gives dLat = 3.49e-5 rad and c ≈ 3.49e-5. That is about 222 m, under
     * 250, so the result is true.
     */
    public boolean checkingTaskLocation(LatLng startLatLng) {
        double startLat = startLatLng.latitude;
        double startLong = startLatLng.longitude;
        LatLng endLatLng = getUserLocation();
        double endLat = endLatLng.latitude;
        double endLong = endLatLng.longitude;
        double dLat = Math.toRadians(endLat - startLat);
        double dLong = Math.toRadians(endLong - startLong);
        startLat = Math.toRadians(startLat);
        endLat = Math.toRadians(endLat);
        // Squared half-chord a, kept between 0 and 1, that atan2 turns into the central angle c in
        // radians.
        double a = haversine(dLat) + Math.cos(startLat) * Math.cos(endLat) * haversine(dLong);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (EARTH_RADIUS * c < 250);
    }

    /**
     * Returns sin²(val/2), the haversine of an angle in radians. For example, val = π gives 1.
     */
    public static double haversine(double val) {
        return Math.pow(Math.sin(val / 2), 2);
    }

    /**
     * The lists are scanned in the order theatres, parks, monuments, museums, and every match
     * overwrites the fields. When names repeat across categories, the last list wins. If nothing
     * matches, the previous place and key stay.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        String markerTitle = marker.getTitle();
        for (int i = 0;i<theatres.size(); i++){
            if (markerTitle.equals(theatres.get(i).getName())) {
                taskCounterKey = "counter_theatre";
                taskLocation = theatres.get(i).getLatLng();
            }
        }
        for (int i = 0;i<parks.size(); i++){
            if (markerTitle.equals(parks.get(i).getName())) {
                taskLocation = parks.get(i).getLatLng();
                taskCounterKey = "counter_park";
            }
        }
        for (int i = 0;i<monuments.size(); i++){
            if (markerTitle.equals(monuments.get(i).getName())) {
                taskCounterKey = "counter_monument";
                taskLocation = monuments.get(i).getLatLng();
            }
        }
        for (int i = 0;i<museums.size(); i++){
            if (markerTitle.equals(museums.get(i).getName())) {
                taskLocation = museums.get(i).getLatLng();
                taskCounterKey = "counter_museum";
            }
        }
        Log.d(TAG, "onMarkerClick: " + taskLocation);
        im_here.setVisibility(View.VISIBLE);
        // The button is hidden after 10000 ms. Every tap posts its own delayed hide.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            im_here.setVisibility(View.GONE);

            }
        }, 10000);
        // Returning false keeps the map's default marker handling, which shows the info window and
        // centres the camera.
        return false;
    }

}
