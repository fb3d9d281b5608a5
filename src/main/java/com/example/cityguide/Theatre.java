/*
 * Holds one list entry's name and picture and, for places and routes, a description and
 * coordinates; the constructors set the fields and nothing changes them afterwards.
 */
package com.example.cityguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;

/**
 * Элемент списка: категория, место или маршрут. У места есть картинка, описание и координаты,
 * у категории только название и картинка.
 */
public class Theatre {
    private String name;
    private Bitmap img;
    private String info;
    private LatLng latLng;

    /**
     * Entries built from a drawable resource leave info and latLng null, so getInfo and getLatLng
     * return null for them.
     */
    public Theatre(String name, int imageRes, Context context) {
        this.name = name;
        this.img = BitmapFactory.decodeResource(context.getResources(), imageRes);
    }

    public Theatre(String name, Bitmap img, String info, LatLng latLng) {
        this.name = name;
        this.img = img;
        this.info = info;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImg() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
