/*
 * Starts Level3 and checks its screen before any fighting: the background, the apache's running
 * animation and height, the missile button's drawable, size and half transparency, and the stored
 * default "planefire". It also checks that the static application context getter returns the app's
 * context. The seven dragons start 300 px apart from the right edge and move 8 px per step.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Level3StartTest {

    @Test
    public void theApacheWaitsWithItsGunForSevenDragons() {
        Level3 level = Play.start(Level3.class);
        View plane = level.findViewById(R.id.plane);
        View missile = level.findViewById(R.id.missile_id);
        assertEquals(R.drawable.bg3, Play.drawable(level.findViewById(R.id.main)));
        assertEquals(R.drawable.apache, Play.drawable(plane));
        assertTrue(((AnimationDrawable) plane.getBackground()).isRunning());
        // 360 / 7 is 51 px, with no extra height added.
        assertEquals(360 / 7, plane.getHeight());
        assertEquals(R.drawable.firebtn, Play.drawable(missile));
        // The missile button is an eighth of the 800 px width: 100 px.
        assertEquals(800 / 8, missile.getWidth());
        assertEquals(0.5f, missile.getAlpha(), 0);
        assertEquals("planefire", level.getSharedPreferences("dragon_data", Context.MODE_PRIVATE)
                .getString("missile", null));
        assertSame(level.getApplicationContext(), Level3.getContextOfApplication());
        List<View> dragons = Play.shown(level, Play.DRAGONS);
        assertEquals(7, dragons.size());
        // After setup the first dragon has made one 8 px step, from 800 to 792.
        assertEquals(800 - 8, dragons.get(0).getX(), 0);
        Play.run(120);
        // 120 ms more gives a second step: 784.
        assertEquals(800 - 16, dragons.get(0).getX(), 0);
        // The seventh dragon started at 800 + 6·300 = 2600 and is now at 2584.
        assertEquals(800 + 6 * 300 - 16, dragons.get(6).getX(), 0);
    }
}
