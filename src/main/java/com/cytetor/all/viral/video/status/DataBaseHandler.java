package com.cytetor.all.viral.video.status;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytetor.all.viral.video.status.model.Videomodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The local jokes database. Its first open loads the schema and the jokes from the asset
 * jokes.sql; a joke's like flag ("0" or "1") is the only thing the app changes.
 */
public class DataBaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "jokes.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("jokes.sql")) {
            ByteArrayOutputStream script = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                script.write(buffer, 0, n);
            }
            for (String statement : script.toString("UTF-8").split(";\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("jokes.sql can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database now, creating it on the first call.
     */
    public void openDataBase() {
        getWritableDatabase();
    }

    public ArrayList<Category> getAllCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT category, name FROM categories ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                categories.add(new Category(cursor.getString(0), cursor.getString(1)));
            }
        }
        return categories;
    }

    /**
     * One category's jokes: videoID is the row id, videoTitle the text, videoTag the category key,
     * languageID the category's shown name and artistID the like flag.
     */
    public ArrayList<Videomodel> getCategoryJokes(String category) {
        ArrayList<Videomodel> jokes = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT j._id, j.joke, j.category, c.name, j.fav FROM jokes j"
                + " JOIN categories c ON c.category = j.category WHERE j.category = ? ORDER BY j._id", new String[]{category})) {
            while (cursor.moveToNext()) {
                Videomodel joke = new Videomodel();
                joke.setVideoID(cursor.getString(0));
                joke.setVideoTitle(cursor.getString(1));
                joke.setVideoTag(cursor.getString(2));
                joke.setLanguageID(cursor.getString(3));
                joke.setArtistID(cursor.getString(4));
                joke.setVideoThumbnailPath("");
                jokes.add(joke);
            }
        }
        return jokes;
    }

    /**
     * Stores the like flag of one joke.
     */
    public void updateQute(Videomodel videomodel) {
        ContentValues values = new ContentValues();
        values.put("fav", videomodel.getArtistID());
        getWritableDatabase().update("jokes", values, "_id = ?", new String[]{videomodel.getVideoID()});
    }
}
