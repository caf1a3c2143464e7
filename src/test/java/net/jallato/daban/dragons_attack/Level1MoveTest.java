/*
 * Checks that a touch moves the plane vertically so that its middle sits at the touch y, while x
 * stays fixed at 10.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Level1MoveTest {

    @Test
    public void thePlaneFollowsTheTouchUpAndDown() {
        Level1 level = Play.start(Level1.class);
        View plane = level.findViewById(R.id.plane);
        Play.touch(level, 200);
        // A touch at 200 puts the plane's top at 200 minus half its height; the second touch is
        // checked only after 120 ms of looper time have passed.
        assertEquals(200 - plane.getHeight() / 2, plane.getY(), 0);
        Play.touch(level, 60);
        Play.run(120);
        assertEquals(60 - plane.getHeight() / 2, plane.getY(), 0);
        assertEquals(10, plane.getX(), 0);
    }
}
