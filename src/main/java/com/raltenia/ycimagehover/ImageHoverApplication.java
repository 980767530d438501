/*
 * Process-wide singleton that holds the app's shared services: the screen size, one preferences
 * file, a small SQLite table of images, the list of open activities, and helpers to save, share,
 * copy and publish images. onCreate must run before any other member is used, because it fills the
 * static instance and creates the preferences and the database helper. FloatManger set-up waits
 * for startInit. Images live as PNG files in the private files folder, their paths are stored in
 * the img table, and they are handed out through a FileProvider when shared.
 */
package com.raltenia.ycimagehover;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.raltenia.ycimagehover.Enity.Img;
import com.raltenia.ycimagehover.Utils.FloatManger;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ImageHoverApplication extends Application {
    /**
     * Set in onCreate; until then getInstance and getContext return null.
     */
    private static ImageHoverApplication instance;
    /**
     * Screen size in pixels, read once in onCreate and never updated by this class.
     */
    public static int mWidth;
    public static int mHeight;
    /**
     * exit finishes every activity held here. Activities must remove themselves when destroyed, or
     * they stay referenced.
     */
    private final List<Activity> activities = new ArrayList<>();
    private SharedPreferences sp;
    private SQLiteOpenHelper db;

    public static ImageHoverApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = getResources().getDisplayMetrics().heightPixels;
        sp = getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        // The database file opens lazily on the first getReadableDatabase or getWritableDatabase
        // call, which runs onCreate to make the table. The column order in CREATE TABLE fixes
        // indexes 0 to 5 that query reads.
        db = new SQLiteOpenHelper(this, "imgs.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE img (id INTEGER PRIMARY KEY AUTOINCREMENT, imgpath TEXT, time TEXT, title TEXT, type TEXT, data01 TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        };
        YYSDK.getInstance().init(this);
    }

    /**
     * The set-up that waits for the user's agreement.
     */
    public void startInit() {
        FloatManger.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exit() {
        // The loop runs over a copy, because a finishing activity calling removeActivity would
        // change the list mid-loop and throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    // A one-character default reads as "no list yet" for GPICS.
    public String getStringData(String key) {
        return sp.getString(key, "0");
    }

    public void setStringData(String key, String value) {
        // commit writes synchronously, so the value is on disk before the call returns, at the
        // cost of blocking the calling thread. The other setters do the same.
        sp.edit().putString(key, value).commit();
    }

    public int getIntegerData(String key) {
        return sp.getInt(key, 0);
    }

    public void setIntegerData(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public boolean getBooleanData(String key) {
        // An unset key reads as false, so switches such as "shake" start off.
        return sp.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    /**
     * Replaces the row with the same id when the Img already has one.
     */
    public Long insertData(Img img) {
        // id is put even when null, and SQLite then assigns a fresh key. With CONFLICT_REPLACE, an
        // existing id deletes the old row and inserts this one, so every column is overwritten,
        // nulls included. Returns the row id, or −1 on failure.
        ContentValues values = new ContentValues();
        values.put("id", img.getId());
        values.put("imgpath", img.getImgpath());
        values.put("time", img.getTime());
        values.put("title", img.getTitle());
        values.put("type", img.getType());
        values.put("data01", img.getData01());
        return db.getWritableDatabase().insertWithOnConflict("img", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Img queryById(Long id) {
        List<Img> list = query("id = ?", new String[]{String.valueOf(id)});
        // Ids are unique, so at most one row matches; none gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Img> queryAll(Class<Img> c) {
        // Every row, in ascending id order.
        return query(null, null);
    }

    private List<Img> query(String where, String[] args) {
        List<Img> list = new ArrayList<>();
        // A null column list selects every column in table order, and sorting by id keeps the list
        // oldest-first. Try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = db.getReadableDatabase().query("img", null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                Img img = new Img();
                img.setId(cursor.getLong(0));
                img.setImgpath(cursor.getString(1));
                img.setTime(cursor.getString(2));
                img.setTitle(cursor.getString(3));
                img.setType(cursor.getString(4));
                img.setData01(cursor.getString(5));
                list.add(img);
            }
        }
        return list;
    }

    public void deleteById(Set<Long> ids) {
        // One ? placeholder per id keeps the values as bound arguments. For ids {3, 7} the clause
        // is id IN (?,?) with args "3" and "7".
        String[] args = ids.stream().map(String::valueOf).toArray(String[]::new);
        db.getWritableDatabase().delete("img", "id IN (" + String.join(",", Collections.nCopies(args.length, "?")) + ")", args);
    }

    /**
     * Writes a PNG named name.png into the private files folder, overwriting any file of the same
     * name, and returns its absolute path. PNG is lossless, so the quality value of 100 has no
     * effect.
     */
    public String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        File file = new File(getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    private Uri uriOf(String path) {
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app. The file must lie in a folder that provider exposes, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
    }

    public void Share_img(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(path));
        share(context, intent);
    }

    public void Share_imgs(Context context, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(uriOf(path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        share(context, intent);
    }

    private void share(Context context, Intent intent) {
        // The read grant lets the app that receives the share open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享图片");
        // Starting an activity from a non-activity context, such as the application itself,
        // requires a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The clip is labelled with the app name.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
    }

    /**
     * Copies the image into the system gallery.
     */
    public void noticSystem(String path) throws Exception {
        // Inserts a new MediaStore row under Pictures/<app name> and streams the file's bytes into
        // it. RELATIVE_PATH needs Android 10 or later. The MIME type is always image/png, and
        // errors from the copy propagate to the caller.
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + getString(R.string.app_name));
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        }
    }
}
