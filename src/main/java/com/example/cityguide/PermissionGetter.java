package com.example.cityguide;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

/**Класс PermissionGetter создан для первого запуска приложения и принятия пользователем соответствующих разрешений
 *
 */


public class PermissionGetter {
    //Объявление констант для корректной обработки выдачи \ невыдачи пермиттов
    protected static final String COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    protected static final String FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 12;
    //Контекст
    Context context;
    public PermissionGetter(Context context) {
        this.context = context;
    }

    //Данный метод создан ради необходимости получения определенного разрешения пользователем
    public void getLocationPermission(){
        // Both permissions are always requested together, even when only one of them is missing.
        String[] permissions = {FINE_LOCATION, COARSE_LOCATION};
        if(ContextCompat.checkSelfPermission(context, FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(context, COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Log.d("ContentValues", "getLocationPermission: permission passed");

            } else {
                // context must be an Activity, or this cast throws ClassCastException. The answer
                // goes to that activity's onRequestPermissionsResult with request code 12.
                ActivityCompat.requestPermissions((Activity)context,
                        permissions,
                        LOCATION_PERMISSION_REQUEST_CODE);
            }
        }else{
            ActivityCompat.requestPermissions((Activity)context,
                    permissions,
                    LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    //Данный метод возвращает true, если пользователь выдал оба разрешения на геолокацию
    public boolean checkLocationPermission(){
        // Returns true only when both fine and coarse location are granted; either one alone gives
        // false.
        if(ContextCompat.checkSelfPermission(context, FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(context, COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        }else{
            return false;}

    }
}
