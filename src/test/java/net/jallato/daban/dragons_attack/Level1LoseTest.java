/*
 * Starts Level1 and has Play keep the plane in the dragons' fire until it explodes and Failed
 * opens.
 */
package net.jallato.daban.dragons_attack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Level1LoseTest {

    @Test
    public void fireThatReachesThePlaneExplodesItAndOpensFailed() throws Exception {
        Play.assertLosesToFire(Play.start(Level1.class));
    }
}
