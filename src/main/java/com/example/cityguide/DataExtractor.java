package com.example.cityguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Читает места одной категории из распакованного архива города (getExternalFilesDir(null)):
 * <city>/<category>/<Place>.txt (первая строка "lat,lng", дальше описание) и <Place>.png.
 * Маршруты лежат в <city>/Ways/ в том же виде, их точки в <city>/Ways/<way>/route.txt.
 * Конструктор только запоминает аргументы: активности создают его до того, как у них есть контекст.
 */
public class DataExtractor {
    private Context context;
    private String category;

    public DataExtractor(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    /** Места категории в городе; пустой список, если такой папки нет. */
    public ArrayList<Theatre> getTheatresFromFiles(String city) {
        ArrayList<Theatre> theatres = readPlaces(new File(context.getExternalFilesDir(null), city + File.separator + category));
        return theatres == null ? new ArrayList<Theatre>() : theatres;
    }

    /** Места категории на маршруте; null, если на маршруте нет мест этой категории. */
    public ArrayList<Theatre> getTheatresFromFilesForWays(String city, String way) {
        return readPlaces(new File(waysFolder(city), way + File.separator + category));
    }

    public Route getRoute(String city, String way) {
        File ways = waysFolder(city);
        ArrayList<LatLng> points = new ArrayList<>();
        for (String line : readLines(new File(ways, way + File.separator + "route.txt"))) {
            points.add(parseLatLng(line));
        }
        return new Route(description(readLines(new File(ways, way + ".txt"))), points);
    }

    private File waysFolder(String city) {
        return new File(context.getExternalFilesDir(null), city + File.separator + "Ways");
    }

    private ArrayList<Theatre> readPlaces(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        ArrayList<Theatre> places = new ArrayList<>();
        for (File file : files) {
            String fileName = file.getName();
            if (!fileName.endsWith(".txt")) continue;
            String name = fileName.substring(0, fileName.length() - ".txt".length());
            ArrayList<String> lines = readLines(file);
            Bitmap img = BitmapFactory.decodeFile(new File(folder, name + ".png").getPath());
            places.add(new Theatre(name, img, description(lines), parseLatLng(lines.get(0))));
        }
        return places;
    }

    /** Всё после первой строки. */
    private static String description(ArrayList<String> lines) {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < lines.size(); i++) {
            if (i > 1) text.append('\n');
            text.append(lines.get(i));
        }
        return text.toString();
    }

    private static LatLng parseLatLng(String line) {
        String[] ll = line.split(",");
        return new LatLng(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
    }

    /** Непустые строки файла; пустой список, если файла нет. */
    private static ArrayList<String> readLines(File file) {
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
