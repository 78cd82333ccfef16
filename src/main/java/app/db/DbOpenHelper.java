/*
 * Builds the SQLite schema that the DAOs expect: onCreate creates both tables on first open, and
 * onUpgrade has no body.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the named database and creates the two tables the DAOs read, columns in their ordinal order.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public DbOpenHelper(Context context, String name) {
        // No cursor factory is passed, and the schema version is fixed at 1. SQLiteOpenHelper
        // calls onUpgrade only when a higher version is passed than the one stored.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets the statement run without failing against a file that already has the
        // table. B_CHECK_BOX is an integer because SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"EVENT_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"MSG\" TEXT,"
                + " \"START_TIME\" INTEGER NOT NULL, \"END_TIME\" INTEGER NOT NULL, \"EVENT_TYPE\" INTEGER NOT NULL,"
                + " \"B_CHECK_BOX\" INTEGER NOT NULL)");
        // PARENT_ID is the only integer column without NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"REMIND_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " \"REMIND_TIME\" INTEGER NOT NULL, \"PARENT_ID\" INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
