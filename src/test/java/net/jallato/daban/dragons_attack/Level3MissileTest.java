/*
 * Taps the missile button twice and checks that each tap flips the "missile" value stored in
 * dragon_data and the button's drawable together.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Level3MissileTest {

    @Test
    public void theMissileButtonSwitchesBetweenGunAndLaw() {
        Level3 level = Play.start(Level3.class);
        SharedPreferences data = level.getSharedPreferences("dragon_data", Context.MODE_PRIVATE);
        View missile = level.findViewById(R.id.missile_id);
        // From the start value "planefire", one tap stores "law" and shows the law drawable.
        missile.performClick();
        assertEquals("law", data.getString("missile", null));
        assertEquals(R.drawable.law, Play.drawable(missile));
        // A second tap goes back to "planefire" and the firebtn drawable.
        missile.performClick();
        assertEquals("planefire", data.getString("missile", null));
        assertEquals(R.drawable.firebtn, Play.drawable(missile));
    }
}
