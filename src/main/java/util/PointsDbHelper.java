/*
 * SQLite helper for the karpool_points.db file at schema version 1. It creates the Coordinate
 * table with an auto-increment id and columns for position, speed, device, cities, time and trip.
 * role is stored but never read.
 */
package util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The app's local points database (table Coordinate), used by MultiRoleHelper role 28.
public class PointsDbHelper extends SQLiteOpenHelper {
    public final int role;

    public PointsDbHelper(Context context, int role) {
        super(context, "karpool_points.db", null, 1);
        this.role = role;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a repeated call, such as the one from onUpgrade, from failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS Coordinate(id INTEGER PRIMARY KEY AUTOINCREMENT, Longitude REAL, Latitude REAL, deviceId TEXT, created_at TEXT, Speed TEXT, cityId TEXT, cityIdTo TEXT, altitude REAL, deviceTime INTEGER, tripId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and every stored point before recreating it, so
        // raising the version loses data.
        db.execSQL("DROP TABLE IF EXISTS Coordinate");
        onCreate(db);
    }
}
