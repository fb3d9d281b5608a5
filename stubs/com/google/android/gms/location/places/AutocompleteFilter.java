// Stand-in for Google Play services' AutocompleteFilter (not served here): the stand-in Places API applies no filter.
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
