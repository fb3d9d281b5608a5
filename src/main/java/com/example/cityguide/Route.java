/*
 * Plain holder pairing a text description with an ordered list of map points that make up a route.
 */
package com.example.cityguide;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Класс Route является вспомогательно-рабочим для проложения путей
 */

public class Route {
    String info;
    /**
     * Starts as an empty list, so getLocation gives a list rather than null after the no-argument
     * constructor; setLocation and the two-argument constructor store the given list reference
     * itself.
     */
    ArrayList<LatLng> location = new ArrayList<>();

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLocation(ArrayList<LatLng> location) {
        this.location = location;
    }

    public String getInfo() {

        return info;
    }

    public ArrayList<LatLng> getLocation() {
        return location;
    }

    public Route() {
    }

    public Route(String info, ArrayList<LatLng> location) {
        this.info = info;
        this.location = location;
    }
}
