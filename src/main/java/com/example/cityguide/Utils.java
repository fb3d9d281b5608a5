/*
 * Keeps the user profile, chosen city and place counters in one private preferences store, and
 * handles image and archive files in the app's external files directory. addUserToPreferences
 * copies a picked image there through writeBitmapToFile and saves its path, which getPhotoFromFile
 * later reads back, falling back to a bundled icon. Every value is stored and read by string key,
 * so writers and readers must use the same key names. unzip extracts an archive into that same
 * directory, and RotateBitmap returns a bitmap turned by a given angle.
 */
package com.example.cityguide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class Utils {
    /**
     * Name of the preferences file that every method here opens in private mode.
     */
    public static final String sharedPrefsName = "sharedPrefs";

    public void writeBitmapToFile(Context context, Uri uri, String path, String filename) throws IOException {

        // A null uri writes nothing and leaves any existing file alone.
        if (uri == null)
            return;
        String pathFile = path + File.separator + filename;
        File picFile = new File( pathFile);
        // The result of delete is ignored, so a missing file is fine; when path is the external
        // files directory, as from addUserToPreferences, this is the same file written below.
        picFile.delete();

        File dir = context.getExternalFilesDir(null);
        File image = new File(dir, filename);
        // Decodes the whole image through the content resolver; if this throws, the old file has
        // already been deleted.
        Bitmap b = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        FileOutputStream stream = new FileOutputStream(image);
        // PNG is lossless, so the quality value of 100 does not change the output.
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        b.recycle();

    }
    /**
     * Sets all four place counters to zero, overwriting any values already stored.
     */
    public void addCounter(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("counter_theatre", 0);
        editor.putInt("counter_monument", 0);
        editor.putInt("counter_park", 0);
        editor.putInt("counter_museum", 0);
        editor.apply();
    }
    public String getName(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        String name = sp.getString("UserName", null);
        Log.d("Constraints", "getName: " +  name);
        // A default display name is returned when none has been saved.
        if(name == null)name = "Пользователь";
        return name;
    }
    /**
     * Returns true when no user name is stored, and false once one has been saved.
     */
    public boolean checkUserExists(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        String name = sp.getString("UserName", null);
        return name == null;
    }
    public void addUserToPreferences(Context ctx, Uri uri, String userName, String userMail){
        Log.d("Constraints", "addUserToPreferences: " + uri + "   " + userName + "   " + userMail);

        String fileName = "userPhoto.png";
        String path = ctx.getExternalFilesDir(null) + File.separator;
        Log.d("Constraints", "addUserToPreferences: " + path);
        // An IOException is only logged, so name and mail below are still saved. The old photo is
        // gone by then, so its path is dropped and no new one is saved.
        try {
            writeBitmapToFile(ctx, uri, path, fileName);
        } catch (IOException e) {
            e.printStackTrace();
            ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE).edit().remove("UserPhotoPath").apply();
            uri = null;
        }
        // If either field is empty nothing is saved, though the photo file was already written
        // above.
        if(userName.equals("") || userMail.equals("")){

        }else {
            SharedPreferences sharedPref = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("UserName", userName);
            editor.putString("UserMail", userMail);
            // A null uri here means no image was picked or the write failed; with no picked image,
            // any earlier photo path stays as it was.
            if (uri != null) {
                editor.putString("UserPhotoPath", path + File.separator + fileName);
            }
            editor.apply();
        }
    }
    public Drawable getPhotoFromFile(Context ctx){
        String photoPath;
        SharedPreferences sp = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        photoPath = sp.getString("UserPhotoPath", null );
        Drawable photo;
        if(photoPath != null){
            // createFromPath can return null if the file can't be decoded, so callers may receive
            // null.
            photo = Drawable.createFromPath(photoPath);
        }
        else photo = ctx.getResources().getDrawable(R.drawable.icon_profile);
        return photo;
    }
    public void setPickedCity(Context cxt, String city){
        SharedPreferences sp = cxt.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("PickedCity", city);
        editor.apply();
    }
    public String getPickedCity(Context context){
        SharedPreferences sp = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        // Returns an empty string when no city has been picked yet.
        return sp.getString("PickedCity", "");
    }
    public boolean unzip(Context context, String pathAchive) {
        // Extracts into the same external files directory that holds the profile photo; only a
        // ZipException makes this return false.
        String destination = context.getExternalFilesDir(null).toString();
        try {
            ZipFile zipFile = new ZipFile(new File(pathAchive));
            zipFile.extractAll(destination);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering is on, so angles that aren't multiples of 90 degrees are smoothed, and the
        // result is sized to the rotated bounds.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
