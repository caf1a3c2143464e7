/*
 * Starts Level1 and has Play dodge all fire until a dragon escapes, expecting Failed with the
 * plane unhurt.
 */
package net.jallato.daban.dragons_attack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Level1EscapeTest {

    @Test
    public void aDragonPastTheLeftEdgeOpensFailed() throws Exception {
        Play.assertLosesToEscape(Play.start(Level1.class), R.drawable.plane);
    }
}
