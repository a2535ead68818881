/*
 * Stores favorite titles and viewed-episode ids in a local SQLite database at schema version 1.
 * Callers check membership with containsRow, write with insertRow and remove with deleteRow, each
 * taking the table name as a string. getFavorites turns every favorites row into a ContentItem
 * list. Both tables hold a content_id column, and the lookups and deletes match on it.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.files.ContentItem;

import java.util.ArrayList;

public class FavoritesDatabase extends SQLiteOpenHelper {
    public FavoritesDatabase(Context context) {
        super(context, "CINEPLUS PRO DB",null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // viewed_episodes has no key or constraint, so the same id can be stored more than once;
        // containsRow still answers true and deleteRow removes every copy.
        String episodes_watched_table="CREATE TABLE " + "viewed_episodes" + "("
                +"content_id"+ " TEXT)";
        db.execSQL(episodes_watched_table);
        // INTEGER PRIMARY KEY makes content_id the row key, so a second insert of the same id hits
        // the conflict that insertRow resolves by replacement.
        String fav_table = "CREATE TABLE " + "tbl_fav" + "("
                + "content_id"+ " INTEGER PRIMARY KEY,"
                + "content_title"+ " TEXT,"
                + "content_imagen"+ " TEXT,"
                + "content_type"+ " TEXT"+")";
        db.execSQL(fav_table);
    }

    public boolean containsRow(String id, String tabla) {
        // The table name is concatenated into the SQL and must be one of the two tables created in
        // onCreate; the id is bound as a parameter.
        String selectQuery =  "SELECT  * FROM " + tabla + " WHERE CONTENT_ID = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cur != null && cur.getCount() > 0){
            cur.close();
            return true;
        }else{
            if (cur!=null)
            {
                try{
                    cur.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public void insertRow(ContentValues values, String id, String tabla) {
        SQLiteDatabase db = this.getWritableDatabase();
        // CONFLICT_REPLACE deletes a clashing row before inserting, so re-adding a favorite
        // updates its title, image and type instead of failing; the key comes from values.
        db.insertWithOnConflict(tabla, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public void deleteRow(String id, String tabla) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tabla,"content_id = ?",new String[]{String.valueOf(id)});
        // Closing database connection
        db.close();
    }

    public ArrayList<ContentItem> getFavorites() {
        ArrayList<ContentItem> contentLists = new ArrayList<>();
        String selectQuery =  "SELECT  * FROM " + "tbl_fav";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.getCount()>0)
        {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // Columns are found by name, so table column order does not matter; ContentItem
                // takes title first, then id, type and image.
                ContentItem contentList = new ContentItem(
                        cursor.getString(cursor.getColumnIndex("content_title")),
                        cursor.getString(cursor.getColumnIndex("content_id")),
                        cursor.getString(cursor.getColumnIndex("content_type")),
                        cursor.getString(cursor.getColumnIndex("content_imagen")));

                contentLists.add(contentList);

                cursor.moveToNext();
            }
        }
        cursor.close();
        return contentLists;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " +"viewed_episodes");
        // Any version change drops both tables, so stored favorites and viewed episodes are lost
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + "tbl_fav");

        // Create tables again
        onCreate(db);
    }
}
