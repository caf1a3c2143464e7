/*
 * Sets the plane's top at 325, below every dragon, so shots fly unhindered. It then checks the
 * first shot's drawable, start point, sound and speed, and that a shot is hidden after about 300
 * ms and then stays still. Eleven more clicks show that shots and sounds are reused or released.
 * Play.fight then aims and shoots until the blood views and the counter text show that ten hits
 * kill a dragon, which returns from the right edge.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Level1ShootTest {

    @Test
    public void tenShotsKillADragonThatComesBackFromTheRight() {
        Level1 level = Play.start(Level1.class);
        ViewGroup main = level.findViewById(R.id.main);
        View plane = level.findViewById(R.id.plane);
        TextView counter = level.findViewById(R.id.counter_text_id);

        // below every dragon: the shot misses
        Play.planeTo(level, 325);
        plane.performClick();
        // A new shot is added as the last child of main.
        ImageView shot = (ImageView) main.getChildAt(main.getChildCount() - 1);
        assertEquals(R.drawable.planefire, shadowOf(shot.getDrawable()).getCreatedFromResId());
        // The shot starts 5 px right of the plane's right edge.
        assertEquals(plane.getX() + plane.getWidth() + 5, shot.getX(), 0);
        Play.assertSound(level, R.raw.planefire);
        float x = shot.getX();
        Play.run(3);
        // Three milliseconds of looper time move a shot 15 px.
        assertEquals(x + 15, shot.getX(), 0);
        Play.run(300);
        assertEquals(View.GONE, shot.getVisibility());
        x = shot.getX();
        Play.run(300);
        assertEquals("a hidden shot flies no more", x, shot.getX(), 0);

        // eleven more: the last takes the slot of the first, whose step stops; each shot's sound
        // releases the one before
        MediaPlayer sound = Play.sounds.get(Play.sounds.size() - 1);
        for (int i = 0; i < 11; i++) {
            plane.performClick();
        }
        // END is the state the shadow reports after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        shot = (ImageView) main.getChildAt(main.getChildCount() - 1);
        x = shot.getX();
        Play.run(3);
        assertEquals(x + 15, shot.getX(), 0);
        Play.run(300);

        // shown sorts by x, so this is the leftmost dragon.
        View dragon = Play.shown(level, Play.DRAGONS).get(0);
        // Nine blood views with the counter still empty show that nine hits do not kill.
        Play.fight(level, () -> Play.shown(level, R.drawable.blood).size() == 9);
        assertEquals("", counter.getText().toString());
        Play.fight(level, () -> counter.length() > 0);
        assertEquals("1  Dragon dead", counter.getText().toString());
        assertEquals(10, Play.shown(level, R.drawable.blood).size());
        // The dead dragon is back at x 800 or more, at or past the right edge of the 800 px wide
        // screen.
        assertTrue(dragon.getX() >= 800);
        Play.fight(level, () -> counter.getText().toString().startsWith("2"));
        assertEquals("2  Dragon dead", counter.getText().toString());
    }
}
