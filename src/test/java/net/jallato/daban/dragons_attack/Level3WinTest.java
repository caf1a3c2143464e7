/*
 * Switches Level3 to law missiles and fights until king_dragon3 appears after forty-nine kills. It
 * then dodges for at least 100 steps of 10 ms, and on until the first fire is shown, to check
 * where that fire starts. It fights on to the "Success" toast. The blood views added count the
 * king's sixteen hits. Success opens and level4 is stored as true.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Level3WinTest {

    @Test
    public void fortyNineDragonsThenTheKingWinAndUnlockLevelFour() throws Exception {
        Level3 level = Play.start(Level3.class);
        TextView counter = level.findViewById(R.id.counter_text_id);
        // With law missiles each dragon dies after fewer hits, which keeps the long fight shorter.
        level.findViewById(R.id.missile_id).performClick();
        Play.fight(level, () -> !Play.shown(level, R.drawable.king_dragon3).isEmpty());
        assertEquals("49  Dragon dead", counter.getText().toString());
        View king = Play.shown(level, R.drawable.king_dragon3).get(0);
        // the king breathes fire from a quarter of its width below its top
        for (int step = 0; step < 100 || Play.fires(level).isEmpty(); step++) {
            assertTrue("the king did not fire", step < 2000);
            Play.dodge(level);
            Play.run(10);
        }
        assertEquals(king.getY() + king.getWidth() / 4, Play.fires(level).get(0).getY(), 0);
        int blood = Play.shown(level, R.drawable.blood).size();
        Play.fight(level, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("50  Dragon dead", counter.getText().toString());
        // Blood views since the king appeared equal its hits: 16 missiles.
        assertEquals("the king takes 16 missiles", 16, Play.shown(level, R.drawable.blood).size() - blood);
        Play.assertOpens(Success.class, level);
        assertTrue(level.getSharedPreferences("dragon_data", Context.MODE_PRIVATE)
                .getBoolean("level4", false));
    }
}
