/*
 * Builds the About activity under Robolectric, checks the label its skip button shows, and checks
 * that clicking the button finishes the activity.
 */
package com.evrivel.ktuceng.gktrkyazevirici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void gecGoesBack() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        Button skip = about.findViewById(R.id.About_Skip_Button);
        assertEquals("Geç / \uD803\uDC0F\uD803\uDC32", skip.getText().toString());

        skip.performClick();
        // isFinishing turns true once the activity calls finish, so this is what the click can be
        // seen to do.
        assertTrue(about.isFinishing());
    }
}
