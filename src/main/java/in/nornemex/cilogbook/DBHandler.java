/*
 * Stores inspection log records in a single SQLite table and hands them to screens as lists, maps
 * or open cursors. addRecord and updateRecord write every column from the same long argument list,
 * each opening a writable database and closing it after the one statement. The read methods open a
 * readable database and return either collected values or a live Cursor that the caller must
 * close. Column order in onCreate matters, because callers such as Preview read SELECT * results
 * by index.
 */
package in.nornemex.cilogbook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Column names below are short keys used in both the CREATE statement and ContentValues; onCreate
 * runs only when the database file is first made, so a renamed column reaches existing installs
 * only if DB_VERSION is raised.
 */
public class DBHandler extends SQLiteOpenHelper {
    // database version
    private static final int DB_VERSION = 1;

    // database name
    private static final String DB_NAME = "logdata";

    // table name
    private static final String TABLE_NAME = "log";

    //table name columns
    private static final String ID = "id";
    private static final String LOG_DATE = "logdate";
    private static final String PROJECT = "proj";
    private static final String LOCATION = "loc";
    private static final String ITEM = "item";
    private static final String BLASTING = "blast";
    private static final String WASHING = "wash";
    private static final String JETTING = "jet";
    private static final String POWER_TOOL = "ptool";
    private static final String COAT1 = "ct1";
    private static final String COAT2 = "ct2";
    private static final String COAT3 = "ct3";
    private static final String COAT4 = "ct4";
    private static final String COAT_F = "ctf";
    private static final String S_COAT1 = "st1";
    private static final String S_COAT2 = "st2";
    private static final String S_COAT3 = "st3";
    private static final String S_COAT4 = "st4";
    private static final String TOUCH_UP = "tup";
    private static final String DRY_BULB = "db";
    private static final String WET_BULB = "wb";
    private static final String RELATIVE_HUMID = "rh";
    private static final String STEEL_TEMP = "st";
    private static final String DEW_POINT = "dp";
    private static final String PAINT = "paint";
    private static final String PART_A = "bata";
    private static final String PART_B = "batb";
    private static final String PART_C = "batc";
    private static final String STATUS = "status";
    private static final String REMARK = "remk";

    //Constructor
    public DBHandler(Context context){
        // Passing null uses the default cursor factory; the "logdata" file is opened or created on
        // the first getWritableDatabase or getReadableDatabase call, which is when onCreate runs.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite applies these types by affinity, so the NVARCHAR lengths are not enforced; flags
        // are stored as the Byte values passed in, with 1 meaning set, as Preview expects.
        String query = "CREATE TABLE " + TABLE_NAME +
                " (" + ID +" INTEGER PRIMARY KEY AUTOINCREMENT, "
               + LOG_DATE + " DATETIME NOT NULL, "
                + PROJECT + " NVARCHAR(100) NOT NULL,"
                + LOCATION + " NVARCHAR(100) NOT NULL,"
                + ITEM + " NVARCHAR(200) NOT NULL,"
                + BLASTING + " BOOLEAN,"
                + WASHING + " BOOLEAN,"
                + JETTING + " BOOLEAN,"
                + POWER_TOOL + " BOOLEAN,"
                + COAT1 + " BOOLEAN,"
                + COAT2 + " BOOLEAN,"
                + COAT3 + " BOOLEAN,"
                + COAT4 + " BOOLEAN,"
                + COAT_F + " BOOLEAN,"
                + S_COAT1 + " BOOLEAN,"
                + S_COAT2 + " BOOLEAN,"
                + S_COAT3 + " BOOLEAN,"
                + S_COAT4 + " BOOLEAN,"
                + TOUCH_UP  + " BOOLEAN,"
                + DRY_BULB + " DECIMAL(3,2),"
                + WET_BULB + " DECIMAL(3,2),"
                + RELATIVE_HUMID + " DECIMAL(3,2),"
                + STEEL_TEMP + " DECIMAL(3,2),"
                + DEW_POINT + " DECIMAL(3,2),"
                + PAINT + " NVARCHAR(100),"
                + PART_A + " NVARCHAR(20),"
                + PART_B + " NVARCHAR(20),"
                + PART_C + " NVARCHAR(20),"
                + STATUS + " NVARCHAR(20) NOT NULL,"
                + REMARK + " NVARCHAR(300))";
        db.execSQL(query);
    }

    /**
     * Flags and readings are boxed, so a null argument is stored as SQL NULL; a null for a NOT
     * NULL column (logdate, proj, loc, item, status) makes insert fail, and insert reports that by
     * returning -1 rather than throwing.
     */
    public void addRecord(
            String logdate,
            String proj,
            String loc,
            String item,
            Byte blast,
            Byte wash,
            Byte jet,
            Byte ptool,
            Byte ct1,
            Byte ct2,
            Byte ct3,
            Byte ct4,
            Byte ctf,
            Byte st1,
            Byte st2,
            Byte st3,
            Byte st4,
            Byte tup,
            Float db,
            Float wb,
            Float rh,
            Float st,
            Float dp,
            String paint,
            String bata,
            String batb,
            String batc,
            String status,
            String remk
            ){
        // The first writable open also creates or upgrades the table through onCreate or
        // onUpgrade.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LOG_DATE, logdate);
        values.put(PROJECT, proj);
        values.put(LOCATION, loc);
        values.put(ITEM, item);
        values.put(BLASTING, blast);
        values.put(WASHING, wash);
        values.put(JETTING, jet);
        values.put(POWER_TOOL, ptool);
        values.put(COAT1, ct1);
        values.put(COAT2, ct2);
        values.put(COAT3, ct3);
        values.put(COAT4, ct4);
        values.put(COAT_F, ctf);
        values.put(S_COAT1, st1);
        values.put(S_COAT2, st2);
        values.put(S_COAT3, st3);
        values.put(S_COAT4, st4);
        values.put(TOUCH_UP, tup);
        values.put(DRY_BULB, db);
        values.put(WET_BULB, wb);
        values.put(RELATIVE_HUMID, rh);
        values.put(STEEL_TEMP, st);
        values.put(DEW_POINT, dp);
        values.put(PAINT, paint);
        values.put(PART_A, bata);
        values.put(PART_B, batb);
        values.put(PART_C, batc);
        values.put(STATUS, status);
        values.put(REMARK, remk);
        sqLiteDatabase.insert(TABLE_NAME, null, values);
        sqLiteDatabase.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards every stored log and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Counts rows by loading all of them, then adds one: with 4 stored logs it returns 5, and with
     * none it returns 1.
     */
    public long GetCount(){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+ TABLE_NAME,null);
        int i = 0;
        if (cursor != null && cursor.getCount()>0)
        {
            i = cursor.getCount();
        }
        cursor.close();
        return i+1L;
    }

    public ArrayList<HashMap<String, String>> GetLog() {
        SQLiteDatabase db = this.getReadableDatabase();

        ArrayList<HashMap<String, String>> logList = new ArrayList<>();
        // Only the five highest ids, newest first; the map keys set below match the from-array
        // HomeScreen gives its SimpleAdapter.
        String query = "SELECT " + ID +", " + LOG_DATE + ", " + PROJECT + ", " + LOCATION + " FROM " + TABLE_NAME + " ORDER BY id DESC LIMIT 5";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            HashMap<String, String> log = new HashMap<>();
            log.put("id", cursor.getString(0));
            log.put("date_time", cursor.getString(1));
            log.put("project", cursor.getString(2));
            log.put("location", cursor.getString(3));
            logList.add(log);
        }
        cursor.close();
        return  logList;
    }

    public List<String> GetID() {
        SQLiteDatabase db = this.getReadableDatabase();

        List<String> IDlist = new ArrayList<>();
        // Ids come back as strings, highest first, so they can fill a dropdown and be compared
        // directly against typed text.
        String query = "SELECT " + ID + " FROM " + TABLE_NAME + " ORDER BY id DESC";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            IDlist.add(cursor.getString(0));
        }
        cursor.close();
        return IDlist;
    }

    /**
     * Returns at most one row, with every column in table order; the caller owns the cursor and
     * must close it.
     */
    public Cursor GetLogALL(long logID){
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + ID + " = " + logID, null);
    }

    public Cursor FilterLog(String project, String location){
        SQLiteDatabase db = this.getReadableDatabase();
        // Each term is wrapped in % so it matches anywhere in the value, case-insensitively for
        // ASCII under SQLite's LIKE; an empty term becomes "%%" and matches every non-null value.
        // Terms are bound as arguments rather than joined into the SQL.
        return db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + PROJECT + " LIKE ? and "+ LOCATION + " like ?",
                new String[]{"%" + project + "%", "%" + location + "%"});
    }

    public Cursor ReadALL(){
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Stays null only if no database object was obtained; otherwise the caller gets an open
        // cursor over every row and must close it.
        Cursor cursor = null;
        if (sqLiteDatabase != null){
            cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME , null);
        }
        return cursor;
    }

    public void updateRecord(
            String id,
            String logdate,
            String proj,
            String loc,
            String item,
            Byte blast,
            Byte wash,
            Byte jet,
            Byte ptool,
            Byte ct1,
            Byte ct2,
            Byte ct3,
            Byte ct4,
            Byte ctf,
            Byte st1,
            Byte st2,
            Byte st3,
            Byte st4,
            Byte tup,
            Float db,
            Float wb,
            Float rh,
            Float st,
            Float dp,
            String paint,
            String bata,
            String batb,
            String batc,
            String status,
            String remk
    ){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LOG_DATE, logdate);
        values.put(PROJECT, proj);
        values.put(LOCATION, loc);
        values.put(ITEM, item);
        values.put(BLASTING, blast);
        values.put(WASHING, wash);
        values.put(JETTING, jet);
        values.put(POWER_TOOL, ptool);
        values.put(COAT1, ct1);
        values.put(COAT2, ct2);
        values.put(COAT3, ct3);
        values.put(COAT4, ct4);
        values.put(COAT_F, ctf);
        values.put(S_COAT1, st1);
        values.put(S_COAT2, st2);
        values.put(S_COAT3, st3);
        values.put(S_COAT4, st4);
        values.put(TOUCH_UP, tup);
        values.put(DRY_BULB, db);
        values.put(WET_BULB, wb);
        values.put(RELATIVE_HUMID, rh);
        values.put(STEEL_TEMP, st);
        values.put(DEW_POINT, dp);
        values.put(PAINT, paint);
        values.put(PART_A, bata);
        values.put(PART_B, batb);
        values.put(PART_C, batc);
        values.put(STATUS, status);
        values.put(REMARK, remk);
        // Matches the row by id bound as a string argument; an id with no row updates nothing and
        // raises no error.
        sqLiteDatabase.update(TABLE_NAME, values, "id=?", new String[]{id});
        sqLiteDatabase.close();
    }
}
