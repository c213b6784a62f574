/*
 * Drives Intro through its first-run and later-run paths. A first run seeds the word tables and
 * clears the "firstTime" flag in the "SQL" preferences. "Geç" leads on to MainActivity. Without
 * the storage permission a dialog either asks for it or explains how to grant it later.
 * Robolectric gives each test a fresh application, so a test that sets nothing sees a first run
 * without the permission.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void firstRunSeedsTheTablesAndGecOpensMainActivity() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();

        DBHelper db = new DBHelper(intro);
        assertTrue(db.DB_Search_Nazal_n("deniz"));
        assertTrue(db.DB_Search_Kapali_e("gece"));
        // Words that the upgrade lists hold are seeded on a fresh install too.
        assertTrue(db.DB_Search_Nazal_n("bengü"));
        assertTrue(db.DB_Search_Kapali_e("etki"));
        // A word outside the seeded lists must not be found, so the lookup does not simply answer
        // true.
        assertFalse(db.DB_Search_Nazal_n("masa"));
        // The flag reads true when absent, so false here shows Intro wrote it; that flag is what
        // keeps later runs from seeding again.
        assertFalse(intro.getSharedPreferences("SQL", 0).getBoolean("firstTime", true));

        intro.findViewById(R.id.Skip_Button).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void laterRunWithPermissionNeitherAsksNorSeeds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both the grant and the flag are in place before the activity is built, so its setup
        // takes the later-run path from the start. commit writes at once, so Intro reads the new
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("SQL", 0).edit().putBoolean("firstTime", false).commit();

        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A word that a first run seeds is missing, so nothing was seeded on this run.
        assertFalse(new DBHelper(intro).DB_Search_Nazal_n("deniz"));
    }

    @Test
    public void withoutPermissionTheDialogAsksOrExplains() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(intro.getString(R.string.IzinHeader), shadowOf(dialog).getTitle());

        // The negative answer only shows a toast pointing to Settings and makes no permission
        // request.
        MainActivityTest.click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Daha sonra Ayarlar"));
        assertNull(shadowOf(intro).getLastRequestedPermission());

        // The same dialog is shown again so that its positive button can be tried too.
        dialog.show();
        MainActivityTest.click(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
    }

    @Test
    public void afterAnEarlierDenialEvetAsksAgain() {
        // The rationale flag marks the permission as denied before; the positive button must still
        // lead to a new request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        MainActivityTest.click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, shadowOf(intro).getLastRequestedPermission().requestCode);
    }
}
