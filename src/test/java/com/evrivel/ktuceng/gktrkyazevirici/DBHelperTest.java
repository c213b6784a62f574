/*
 * Leaves a database file as an earlier schema would have, with a stale table, a row and an older
 * version number. It then opens that file through DBHelper and checks which words the lookups
 * find.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void upgradeDropsOldTablesAndSeedsItsOwnLists() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("evrivelDB", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE Nazaln(Latin_Word TEXT)");
        ContentValues values = new ContentValues();
        values.put("Latin_Word", "eskikelime");
        old.insert("Nazaln", null, values);
        // SQLiteOpenHelper compares this stored version with the helper's own to pick between
        // onCreate and onUpgrade; the test relies on the upgrade path running.
        old.setVersion(31);
        old.close();

        DBHelper db = new DBHelper(context);
        // The row inserted above is not found, which shows the old table did not survive the
        // upgrade.
        assertFalse(db.DB_Search_Nazal_n("eskikelime"));
        // Words of the upgrade lists.
        assertTrue(db.DB_Search_Nazal_n("bengü"));
        assertTrue(db.DB_Search_Kapali_e("etki"));
    }
}
