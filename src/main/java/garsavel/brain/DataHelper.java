/*
 * Stores the player's progress in a one-table SQLite database. The constructor opens it writable
 * through a nested SQLiteOpenHelper, which creates the progress table and seeds one row of -1 on
 * first use, and drops and recreates it on a version change. insert, updateProgress, deleteAll and
 * select all run on that one connection, and select reads back the largest stored value.
 */
package garsavel.brain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import org.anddev.andengine.util.Debug;

public class DataHelper {
 
    
	public static final String KEY_ID = "_id";

	private Context context;
	private SQLiteDatabase db;
	private static final String DATABASE_NAME = "GarsavelBrain.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "progress";
    public DataHelper(Context context) {
        this.context = context;
        OpenHelper openHelper = new OpenHelper(this.context);
        this.db = openHelper.getWritableDatabase();
    }
 
    public void insert(int progress) {
    	String query = "INSERT INTO progress(progress) values (" + progress + ")";
        this.db.execSQL(query);
    }
    public void deleteAll() {
    	this.db.delete(TABLE_NAME, null, null);
    }
    
    public void updateProgress(int progress) {
    	ContentValues args = new ContentValues();
    	// A column compared with itself is true for every row whose progress is not NULL, so the
    	// update below touches all such rows, not just one.
    	String select =  "progress=progress";
        Cursor cursor = this.db.query("progress", new String[] { "progress" }, select, null,
                null, null, null);
        cursor.moveToFirst();
        float scorecolumn = cursor.getColumnIndex("progress");
        if (cursor.moveToFirst()) {
            String strTemp = cursor.getString(0);
            Debug.d("Score:" + scorecolumn);
            Debug.d("Row Name:" + strTemp);
            float newscore = scorecolumn + progress;
            Debug.d("Score:" + newscore);
			args.put("progress", newscore);
			this.db.update("progress", args, select, null);
        }
        cursor.close();
    }
        
    public Integer select() {
    	ArrayList<Integer> results = new ArrayList<Integer>();
    	// Highest values come first and at most ten rows are read, but only the first one is
    	// returned.
    	Cursor c = this.db.rawQuery("SELECT progress FROM progress ORDER BY progress DESC LIMIT 10;", null);
        int progressColumn = c.getColumnIndex("progress");
        if (c.moveToFirst()) {
                int i = 0;
                int progress = 0;
                do {
                		progress = c.getInt(progressColumn); 
                        i++; 
                        results.add(progress);
                } while (c.moveToNext());
        }
        c.close();
        
        // An empty table returns 0; a freshly created database holds the seeded -1, so select
        // returns -1 until something else is written.
        if(results.size() > 0)
        	return results.get(0);
        else
        	return 0;
    }
    
 
    private static class OpenHelper extends SQLiteOpenHelper {
 
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
 
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE progress(_id INTEGER PRIMARY KEY, progress INTEGER)");
            db.execSQL("INSERT INTO progress(progress) values (-1)");
        }
 
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("Example",
                    "Upgrading database, this will drop tables and recreate.");
            // Dropping the table discards all stored progress before onCreate reseeds it.
            db.execSQL("DROP TABLE IF EXISTS progress");
            onCreate(db);
        }
    }
}
