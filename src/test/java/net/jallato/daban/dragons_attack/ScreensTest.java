/*
 * Launches the Failed and Success screens under Robolectric and checks that each displays its own
 * word.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String word(Class<? extends Activity> screen) {
        // setup() drives the activity through creation and resume, so its layout exists before the
        // lookup.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Assumes the screen's root view is a TextView; any other root throws ClassCastException.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void failedAndSuccessShowTheirWord() {
        assertEquals("Failed", word(Failed.class));
        assertEquals("Success", word(Success.class));
    }
}
