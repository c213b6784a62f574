/*
 * Tests Save, which shows the translated text as a bitmap and redraws it when colour or size
 * buttons are pressed. It saves the image to the public Downloads folder as a transparent PNG or a
 * JPEG, and shares the JPEG through a chooser. When the write permission is missing it asks for
 * it, using a separate request code for saving and for sharing. Most tests reach Save through the
 * intent MainActivity's save button builds, and tests that need the permission call grant() first.
 * Native graphics mode makes the drawn pixels real, so they can be read back.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    /** Translates a text on MainActivity and opens Save with the intent that "Kaydet / Paylaş" builds. */
    private static Save open() {
        MainActivity main = MainActivityTest.open();
        // MainActivity enables its save button only after a translation gives output, so the click
        // below needs this step.
        MainActivityTest.translate(main, "Türk dili çok güzel");
        main.findViewById(R.id.Save_Button).performClick();
        return Robolectric.buildActivity(Save.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads the bitmap inside Gokturk_Img, giving null when Save set a drawable that carries no
     * bitmap.
     */
    private static Bitmap picture(Save save) {
        return ((BitmapDrawable) ((ImageView) save.findViewById(R.id.Gokturk_Img)).getDrawable()).getBitmap();
    }

    /**
     * Scans column by column and stops at the first pixel equal to the colour in all four ARGB
     * channels. Edge pixels of a blended shade do not count as a match.
     */
    private static boolean holds(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) return true;
        return false;
    }

    /**
     * Returns the single file in Downloads whose name ends with the suffix. It returns null when
     * there is none and also when there are two or more.
     */
    private static File downloaded(String suffix) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.endsWith(suffix));
        return files.length == 1 ? files[0] : null;
    }

    @Test
    public void drawsTheTextAndRedrawsItInColourAndSize() {
        Save save = open();
        assertEquals("+", ((Button) save.findViewById(R.id.plusButton)).getText().toString());
        assertEquals("-", ((Button) save.findViewById(R.id.minusButton)).getText().toString());
        Bitmap first = picture(save);
        // With no choice made yet, the picture has a size, a white background and black text.
        assertTrue(first.getWidth() > 0);
        assertTrue(holds(first, Color.WHITE));
        assertTrue(holds(first, Color.BLACK));

        save.findViewById(R.id.red).performClick();
        // After the red button no black pixel is left, so the text was redrawn in red rather than
        // drawn over.
        assertTrue(holds(picture(save), Color.RED));
        assertFalse(holds(picture(save), Color.BLACK));

        save.findViewById(R.id.plusButton).performClick();
        int taller = picture(save).getHeight();
        // Larger text gives a taller picture; two steps down from one step up must end below the
        // starting height.
        assertTrue(taller > first.getHeight());
        save.findViewById(R.id.minusButton).performClick();
        save.findViewById(R.id.minusButton).performClick();
        assertTrue(picture(save).getHeight() < first.getHeight());
    }

    @Test
    public void anImageThatCannotBeMadeIsReportedNotDrawn() {
        grant();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Save.class);
        // The width that an output box not yet measured gives.
        intent.putExtra("Gokturk_Text", "\uD803\uDC09").putExtra("Gokturk_Text_Width", 0).putExtra("Gokturk_Text_Size", 40);
        Save save = Robolectric.buildActivity(Save.class, intent).setup().get();
        // Save reports the size problem with a toast and leaves the view without a bitmap.
        assertNull(picture(save));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Resim boyutu çok büyük"));

        save.findViewById(R.id.saveButton).performClick();
        MainActivityTest.click(AlertDialog.BUTTON_POSITIVE);
        // Saving then finds no image and reports that instead of writing a file.
        assertEquals("Resim oluşturulamadı!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savesATransparentPngOrAJpegOnWhite() throws Exception {
        grant();
        Save save = open();

        save.findViewById(R.id.saveButton).performClick();
        // The positive answer writes a PNG whose background stays transparent; downloaded also
        // checks that exactly one PNG exists.
        MainActivityTest.click(AlertDialog.BUTTON_POSITIVE);
        byte[] bytes = Files.readAllBytes(downloaded(".png").toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertTrue(holds(png, Color.TRANSPARENT));
        assertTrue(holds(png, Color.BLACK));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("saydam"));

        save.findViewById(R.id.saveButton).performClick();
        // The negative answer writes a JPEG, which has no alpha channel, and the toast names a
        // white background instead.
        MainActivityTest.click(AlertDialog.BUTTON_NEGATIVE);
        bytes = Files.readAllBytes(downloaded(".jpg").toPath());
        assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("beyaz"));
    }

    @Test
    public void saveWithoutPermissionAsksWithCodeZero() {
        Save save = open();
        save.findViewById(R.id.saveButton).performClick();
        MainActivityTest.click(AlertDialog.BUTTON_POSITIVE);
        // Without the permission, confirming the dialog asks for it with code 0 instead of saving.
        assertEquals(0, shadowOf(save).getLastRequestedPermission().requestCode);

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial and a cancelled request, which answers with empty arrays, both end in the same
        // explaining toast rather than an exception.
        save.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Paylaşmak ve kaydetmek için"));
        // Clearing the toasts lets the next assertion see only a toast the cancelled answer
        // produced.
        ShadowToast.reset();
        // A cancelled request answers with empty arrays.
        save.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Paylaşmak ve kaydetmek için"));

        // A grant for code 0 brings the save dialog back, and its negative button then writes the
        // JPEG.
        save.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        MainActivityTest.click(AlertDialog.BUTTON_NEGATIVE);
        assertNotNull(downloaded(".jpg"));
    }

    @Test
    public void sharesTheJpegThroughTheChooser() {
        grant();
        Save save = open();
        save.findViewById(R.id.shareButton).performClick();

        // Sharing writes the JPEG, registers it with MediaStore under its file path, and starts a
        // chooser that wraps an ACTION_SEND carrying a stream Uri.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(save.getContentResolver()).getInsertStatements();
        // Only the latest insert is checked; it is the one this share made.
        ContentValues registered = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(downloaded(".jpg").getPath(), registered.getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void shareWithoutPermissionWaitsForTheAnswer() {
        Save save = open();
        save.findViewById(R.id.shareButton).performClick();
        MainActivityTest.click(AlertDialog.BUTTON_POSITIVE);

        // Sharing asks with code 1, apart from saving's 0, which lets the result handler tell the
        // two apart. Until the answer comes, no JPEG is written.
        assertEquals(1, shadowOf(save).getLastRequestedPermission().requestCode);
        assertNull(downloaded(".jpg"));
    }

    @Test
    public void menuExitsThroughMainActivityOrOpensAbout() {
        Save save = open();
        MainActivityTest.choose(save, R.id.Cıkıs);
        Intent exit = shadowOf(save).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), exit.getComponent().getClassName());
        // Exit returns to MainActivity with CLEAR_TOP, which clears the activities above it. A
        // MainActivity started by that intent then finishes itself at once.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(Robolectric.buildActivity(MainActivity.class, exit).setup().get().isFinishing());

        MainActivityTest.choose(save, R.id.Hakkinda);
        assertEquals(About.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }
}
