// Stand-in for Google Play services' AutocompletePrediction (not served here): one suggested place, as text.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

public class AutocompletePrediction {
    private final CharSequence fullText;

    public AutocompletePrediction(CharSequence fullText) {
        this.fullText = fullText;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }

    @Override
    public String toString() {
        return fullText.toString();
    }
}
