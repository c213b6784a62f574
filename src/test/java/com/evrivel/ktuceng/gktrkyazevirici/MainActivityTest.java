package com.evrivel.ktuceng.gktrkyazevirici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Window;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app at Intro, which seeds the word tables, and follows "Geç" to MainActivity. */
    static MainActivity open() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        intro.findViewById(R.id.Skip_Button).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
    }

    /** Clicks a button of the dialog on screen and lets its handler run. */
    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an item of the activity's own options menu, as a tap on it does. */
    static void choose(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
    }

    /** Types the text into Latin_Text, presses "Çevir" and returns what Gokturk_Text shows. */
    static String translate(MainActivity main, String latin) {
        ((EditText) main.findViewById(R.id.Latin_Text)).setText(latin);
        main.findViewById(R.id.Translate_Button).performClick();
        return ((EditText) main.findViewById(R.id.Gokturk_Text)).getText().toString();
    }

    @Test
    public void translatesASentenceAndEnablesSave() {
        MainActivity main = open();
        assertFalse(main.findViewById(R.id.Save_Button).isEnabled());

        assertEquals("\uD803\uDC45\uD803\uDC07\uD803\uDC3C\uD803\uDC1C:\uD803\uDC13\uD803\uDC03\uD803\uDC20\uD803\uDC03:"
                        + "\uD803\uDC32\uD803\uDC38:\uD803\uDC0F\uD803\uDC07\uD803\uDC14\uD803\uDC20",
                translate(main, "Türk dili çok güzel"));
        assertTrue(main.findViewById(R.id.Save_Button).isEnabled());
    }

    @Test
    public void emptyInputLeavesSaveDisabled() {
        MainActivity main = open();
        assertEquals("", translate(main, ""));
        assertFalse(main.findViewById(R.id.Save_Button).isEnabled());
    }

    @Test
    public void wordTablesPickNasalNAndClosedE() {
        MainActivity main = open();
        assertEquals("\uD803\uDC13\uD803\uDC2D\uD803\uDC14", translate(main, "deniz"));
        assertEquals("\uD803\uDC3D\uD803\uDC23\uD803\uDC43", translate(main, "sanat"));
        // The ic letter, which an e is given only by the closed-e rule.
        assertEquals("\uD803\uDC0F\uD803\uDC31\uD803\uDC00", translate(main, "gece"));
        // tanrı takes its fixed three letters and nothing after them.
        assertEquals("\uD803\uDC45\uD803\uDC2D\uD803\uDC3C", translate(main, "tanrı"));
    }

    @Test
    public void vowelsAndDigitsAreWrittenWhereTheyStand() {
        MainActivity main = open();
        // "öc" stays as it is; only "ėc" becomes "ij".
        assertEquals("\uD803\uDC0B\uD803\uDC07\uD803\uDC32\uD803\uDC1A", translate(main, "böcek"));
        // After "ıl" (x), the ö is still written.
        assertEquals("\uD803\uDC16\uD803\uDC03\uD803\uDC21\uD803\uDC07\uD803\uDC24\uD803\uDC22\uD803\uDC07",
                translate(main, "yıldönümü"));
        // Every token of letters and digits is converted, not just the first.
        assertEquals("\uD803\uDC09\uD803\uDC3212:\uD803\uDC13\uD803\uDC2F34", translate(main, "abc12 def34"));
        // A token's digits are cut at the leftmost one when a number follows.
        assertEquals("\uD803\uDC09\uD803\uDC3234:21", translate(main, "abc21 34"));
    }

    @Test
    public void menuOpensAboutAndExits() {
        MainActivity main = open();
        choose(main, R.id.Hakkinda);
        assertEquals(About.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());

        choose(main, R.id.Cıkıs);
        assertTrue(main.isFinishing());
    }
}
