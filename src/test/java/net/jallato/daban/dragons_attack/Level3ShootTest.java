/*
 * Shoots from the gun first, with the apache's top at 325, below every dragon. Twenty-one shots
 * show a pool of twenty shot views, a 17 px step every 3 ms, and hiding after about 300 ms.
 * Play.fight then shows that ten gun hits kill a dragon. After the missile button switches to law,
 * the missile's size, its sound and volume, and four blood views for the next kill are checked.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Level3ShootTest {

    @Test
    public void tenGunShotsOrFourMissilesKillADragon() {
        Level3 level = Play.start(Level3.class);
        View plane = level.findViewById(R.id.plane);
        TextView counter = level.findViewById(R.id.counter_text_id);

        // below every dragon; the 21st shot takes the first one's slot, hides it and stops it, and
        // the 11th shot's sound releases the first one's
        Play.planeTo(level, 325);
        plane.performClick();
        View first = Play.shown(level, R.drawable.planefire).get(0);
        // A gun shot is a fortieth of the 800 px screen width: 20 px.
        assertEquals(800 / 40, first.getLayoutParams().width);
        MediaPlayer sound = Play.assertSound(level, R.raw.planefire);
        // Shots 2 to 21 are twenty more clicks; after them exactly twenty shots are shown, so the
        // 21st has taken the first shot's place.
        for (int shot = 2; shot <= 21; shot++) {
            plane.performClick();
        }
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        List<View> shots = Play.shown(level, R.drawable.planefire);
        assertEquals(20, shots.size());
        float x = shots.get(0).getX();
        Play.run(3);
        for (View shot : shots) {
            // Every shot moved 17 px in the same 3 ms.
            assertEquals(x + 17, shot.getX(), 0);
        }
        Play.run(300);
        assertEquals(View.GONE, shots.get(0).getVisibility());
        x = shots.get(0).getX();
        Play.run(300);
        assertEquals("a hidden shot flies no more", x, shots.get(0).getX(), 0);

        Play.fight(level, () -> counter.length() > 0);
        assertEquals("1  Dragon dead", counter.getText().toString());
        assertEquals(10, Play.shown(level, R.drawable.blood).size());

        // Switches from the gun to the law missile before aiming again.
        level.findViewById(R.id.missile_id).performClick();
        Play.planeTo(level, 325);
        plane.performClick();
        // A law missile is a twentieth of the screen width: 40 px.
        assertEquals(800 / 20, Play.shown(level, R.drawable.missle_law).get(0).getLayoutParams().width);
        MediaPlayer law = Play.assertSound(level, R.raw.law);
        // 1 − ln 40 / ln 50 ≈ 1 − 3.689 / 3.912 ≈ 0.057, the left volume the law sound is played
        // at.
        assertEquals(1 - Math.log(40) / Math.log(50), shadowOf(law).getLeftVolume(), 0.0001);
        Play.fight(level, () -> counter.getText().toString().startsWith("2"));
        assertEquals("2  Dragon dead", counter.getText().toString());
        // Four more blood views: four missile hits killed the second dragon.
        assertEquals(10 + 4, Play.shown(level, R.drawable.blood).size());
    }
}
