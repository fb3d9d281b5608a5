// Stand-in for Google Play services' Places GeoDataApi (not served here): suggestions come from the device's
// android.location.Geocoder, within the given bounds.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeoDataApi {
    private static final int MAX_RESULTS = 5;

    /** Blocks while the geocoder answers: call it off the main thread. No answer gives an empty list. */
    public List<AutocompletePrediction> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                   LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            List<Address> addresses = new Geocoder(client.getContext()).getFromLocationName(query, MAX_RESULTS,
                    bounds.southwest.latitude, bounds.southwest.longitude,
                    bounds.northeast.latitude, bounds.northeast.longitude);
            for (Address address : addresses) {
                String line = address.getAddressLine(0);
                predictions.add(new AutocompletePrediction(line != null ? line : address.getFeatureName()));
            }
        } catch (IOException e) {
            // No geocoder service: no suggestions.
        }
        return predictions;
    }
}
