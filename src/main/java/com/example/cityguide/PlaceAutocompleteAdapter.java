/*
 * Drop-down adapter for the map's search field. The Filter it returns sends the typed text,
 * together with the bounds and place filter given to the constructor, to Places.GeoDataApi, then
 * puts the predictions into the adapter. performFiltering runs off the main thread and
 * publishResults on it, so the adapter's items change only in publishResults.
 */
package com.example.cityguide;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Подсказки мест для строки поиска на карте: введенный текст уходит в Places.GeoDataApi
 * в пределах bounds. Filter выполняет запрос в фоновом потоке.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> {
    private final GoogleApiClient googleApiClient;
    private final LatLngBounds bounds;
    private final AutocompleteFilter placeFilter;

    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, AutocompleteFilter placeFilter) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.googleApiClient = googleApiClient;
        this.bounds = bounds;
        this.placeFilter = placeFilter;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint returns results with null values and count 0, and
                // publishResults then only clears the list.
                if (constraint != null) {
                    List<AutocompletePrediction> predictions = Places.GeoDataApi.getAutocompletePredictions(
                            googleApiClient, constraint.toString(), bounds, placeFilter);
                    results.values = predictions;
                    results.count = predictions.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Old suggestions are removed first, so each result replaces the shown list
                // instead of adding to it.
                clear();
                if (results.values != null) {
                    addAll((List<AutocompletePrediction>) results.values);
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This is the text the search field takes when a suggestion is chosen; a null
                // style gives the full text without spans.
                return ((AutocompletePrediction) resultValue).getFullText(null);
            }
        };
    }
}
