/*
 * Builds Level1 in steps to see the screen both before and after its timers run. After create
 * alone it checks the background, the counter font, the plane's running animation and height, and
 * seven dragons lined up off the right edge. Each dragon already has one fire view. After the rest
 * of the lifecycle it checks the plane's x and the dragons' 5 px steps, and that every dragon adds
 * a new fire view within six seconds.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Level1StartTest {

    @Test
    public void sevenDragonsComeFromTheRightTowardsThePlane() {
        // Only create runs, so no later lifecycle step has moved anything yet.
        ActivityController<Level1> controller = Play.build(Level1.class).create();
        Level1 level = controller.get();
        ViewGroup main = level.findViewById(R.id.main);
        View plane = level.findViewById(R.id.plane);
        TextView counter = level.findViewById(R.id.counter_text_id);
        assertEquals(R.drawable.bg1, Play.drawable(main));
        assertEquals("fonts/plasdrip.ttf",
                shadowOf(counter.getTypeface()).getFontDescription().getFamilyName());
        assertEquals(R.drawable.plane, Play.drawable(plane));
        assertTrue(((AnimationDrawable) plane.getBackground()).isRunning());
        // 360 / 7 + 20 is 51 + 20, so the plane is 71 px tall on the 360 px high screen.
        assertEquals(360 / 7 + 20, plane.getLayoutParams().height);
        List<View> dragons = Play.shown(level, Play.DRAGONS);
        assertEquals(7, dragons.size());
        for (int id = 0; id < 7; id++) {
            // Dragon id n starts at 800 + n·300: 800, 1100, …, 2600.
            assertEquals(800 + id * 300, dragons.get(id).getX(), 0);
        }
        // one fire view each, added by each dragon's fire task
        assertEquals(7, Play.shown(level, R.drawable.fire).size());

        // The remaining lifecycle steps let the level's movement start, and the first dragon is
        // one 5 px step in at 795.
        controller.start().postCreate(null).resume().visible();
        assertEquals(10, plane.getX(), 0);
        assertEquals(795, dragons.get(0).getX(), 0);
        Play.run(120);
        // Another 120 ms of looper time adds one more 5 px step.
        assertEquals(790, dragons.get(0).getX(), 0);
        // The seventh dragon, which started at 2600, has also moved 10 px.
        assertEquals(2590, dragons.get(6).getX(), 0);
        // each fire task comes again 5 to 6 s later with a new fire view
        int views = main.getChildCount();
        Play.run(6000);
        assertEquals(views + 7, main.getChildCount());
    }
}
