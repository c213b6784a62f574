/*
 * Keeps two one-column SQLite tables of words and answers whether a word is stored in either one.
 * onCreate only builds empty tables. onUpgrade drops both tables, rebuilds them and refills them
 * from two fixed word lists, so a change of schema version reseeds the data. The insert methods
 * each add one word, and the search methods return true when at least one row matches; both open a
 * database through the helper and close it before returning.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "evrivelDB";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * version, which wipes and reseeds both tables.
     */
    private static final int DATABASE_VERSION = 32;
    private static final String TABLE_N = "Nazaln";
    private static final String TABLE_E = "Kapalie";

    public DBHelper(Context con) {
        super(con,DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again right after its drops without failing; no
        // rows are added here.
        String CREATE_TABLE_N = "CREATE TABLE IF NOT EXISTS " + TABLE_N + "(" + "Latin_Word" + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_N);

        String CREATE_TABLE_E = "CREATE TABLE IF NOT EXISTS " + TABLE_E + "(" + "Latin_Word" + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_E);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_N);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_E);

        // Create tables again
        onCreate(db);

        // The seed words are written through the db passed in rather than through the insert
        // methods, because those methods get and close the helper's own database.
        String yeniNazalWord[] = {"anla", "anlaş", "andır", "anır", "anlat",
                "aydın",
                "benze", "bengü", "binbaşı","buna", "beniz",
                "benzi","bunal","boynuz", "çene", "çınla",
                "deniz", "dene", "densiz", "denli", "denge",
                "dondurma","dinle", "dinlen","dünür","donuz",
                "domuz", "derin", "dondur", "ense", "engin",
                "geniş", "geniz", "genzi", "genze", "gönül",
                "gönlü", "gönle","inle","irin","konuş",
                "konşu", "komşu","kanlu","kağnı","karanlı",
                "ona", "onunla", "buna", "şuna", "bana", "sana",
                "sansar", "onurga", "omurga", "onar", "önce", "önle", "önlü",
                "öncü", "önder", "pınar", "son",
                "sonra", "sine", "sinir", "sinirlen","sinsi",
                "sindir","süngü","tanrı", "ünlü", "yeni",
                "yalnız", "yanlış", "yanıl","yalın","yeniçeri",
                "yankı","yansı", "yön", "yün"};

        String kapaliE[] = {"beş", "beri", "beşi", "derle", "demin", "deve", "elçi","ertesi",
                "erken","eriş", "edin", "edil", "gece", "geci", "geniş"//0-14
                ,"geri", "geyi", "ver", "verim", "yer", "yedi", "yede", "yem","yemiş", "yeğen",//15-24
                "yerin", "yetiş", "yetmiş", "derne"//25-28
                ,"eğil", "eğdir", "eğri", "eğer","veri","eğim","eğik", "deyim", "ermiş","etki"//29-38
                ,"etken","eğreti","yerel", "yeryüzü", "yerleş", "yeğle","verece", "verici","verdir"};//39-47

        // Adds one row per array entry. A word listed twice gives two rows, which the COUNT(*)>0
        // searches treat the same as one row.
        for(int i=0;i<yeniNazalWord.length;i++) {
            ContentValues values = new ContentValues();
            values.put("Latin_Word", yeniNazalWord[i]); // Kelime tabloya ekleniyor
            db.insert(TABLE_N, null, values); // Record ekleniyor
        }

        for(int i=0;i<kapaliE.length;i++) {
            ContentValues values = new ContentValues();
            values.put("Latin_Word", kapaliE[i]); // Kelime tabloya ekleniyor
            db.insert(TABLE_E, null, values); // Record ekleniyor
        }
    }

    /**
     * Opens the writable database, adds the word as a new row without checking for an existing
     * copy, and closes the database; Intro's first-run seeding calls this once per word.
     */
    public void insert_Nazal_N_Word(String word)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Latin_Word", word);

        db.insert(TABLE_N, null, values);
        db.close();
    }

    public void insert_Kapali_E_Word(String word){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Latin_Word", word);

        db.insert(TABLE_E, null, values);
        db.close();

    }

    public boolean DB_Search_Nazal_n(String word){
        SQLiteDatabase db = this.getReadableDatabase();

        int count = 0;
        // COUNT(*) always returns one row, so count is the number of exact matches, compared
        // case-sensitively by default. For example, "deniz" finds 1 once seeded and gives true,
        // while "Deniz" finds 0. String.valueOf turns a null word into the text "null".
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_N + " WHERE Latin_Word = ?", new String[]{String.valueOf(word)});
        cursor.moveToNext();
        count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count>0;
    }

    public boolean DB_Search_Kapali_e(String word){
        SQLiteDatabase db = this.getReadableDatabase();

        // Starts at -1 so that a cursor with no row falls through to false.
        int count = -1;
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_E + " WHERE Latin_Word = ?", new String[]{String.valueOf(word)});
        if(cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        if(count>0)
            return true;
        else
            return false;
    }
}
