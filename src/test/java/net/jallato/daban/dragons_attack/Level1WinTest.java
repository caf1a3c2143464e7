/*
 * Fights Level1 through Play.fight until the king dragon appears, checking that fourteen dragons
 * died first and that the king is then the only dragon shown. It then fights on until a toast
 * appears. The blood views added count the king's hits. Winning shows "Success", opens Success
 * after the end-of-level wait and stores level1 and level2 as true in dragon_data.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Level1WinTest {

    @Test
    public void fourteenDragonsThenTheKingWinAndUnlockLevelTwo() throws Exception {
        Level1 level = Play.start(Level1.class);
        TextView counter = level.findViewById(R.id.counter_text_id);
        Play.fight(level, () -> !Play.shown(level, R.drawable.king_dragon).isEmpty());
        assertEquals("14  Dragon dead", counter.getText().toString());
        // Only the king is still shown among all dragon drawables.
        assertEquals(1, Play.shown(level, Play.DRAGONS).size());
        int blood = Play.shown(level, R.drawable.blood).size();
        Play.fight(level, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("15  Dragon dead", counter.getText().toString());
        // Blood views shown since the king appeared equal its hits: 20.
        assertEquals("the king takes 20 shots", 20, Play.shown(level, R.drawable.blood).size() - blood);
        // assertOpens sleeps 3.5 s because the level opens the next screen from a worker thread
        // after 3 s.
        Play.assertOpens(Success.class, level);
        SharedPreferences data = level.getSharedPreferences("dragon_data", Context.MODE_PRIVATE);
        assertTrue(data.getBoolean("level1", false) && data.getBoolean("level2", false));
    }
}
