/*
 * Builds Menu and checks its level buttons through ids named level1 to level12, looked up at run
 * time. Before the menu is built, level7 is stored as unlocked in dragon_data. Building the menu
 * stores the screen size and unlocks levels 1 to 6. Taps are read back as the intent Robolectric
 * recorded. An unlocked level with an activity opens that activity, Level2 and a locked button
 * open nothing, and buttons 9 to 12 open a view intent for the store page.
 */
package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Ids are found by name, so a button missing from the layout makes findViewById return null.
     */
    private static View button(Menu menu, int level) {
        return menu.findViewById(menu.getResources().getIdentifier("level" + level, "id",
                menu.getPackageName()));
    }

    private static Intent tap(Menu menu, int level) {
        button(menu, level).performClick();
        // Returns null when the click started nothing, and each call removes the intent it
        // returns.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void levelsOneToSixAndStoredLevelsShowUnlocked() {
        SharedPreferences data = RuntimeEnvironment.getApplication()
                .getSharedPreferences("dragon_data", Context.MODE_PRIVATE);
        // commit writes the value before the menu is built and reads it.
        data.edit().putBoolean("level7", true).commit();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // The menu stores the screen size; Robolectric's default display is 800 by 360 here.
        assertEquals(800, data.getInt("screen_width", 0));
        assertEquals(360, data.getInt("screen_height", 0));
        for (int level = 1; level <= 12; level++) {
            View button = button(menu, level);
            // Buttons 1 to 7, six unlocked by default plus the stored level7, show menu_btn;
            // buttons 8 to 12 show locked.
            assertEquals("button " + level, level <= 7 ? R.drawable.menu_btn : R.drawable.locked,
                    Play.drawable(button));
            // Each button is a tenth of the width and an eighth of the height: 80 by 45 px.
            assertEquals(800 / 10, button.getWidth());
            assertEquals(360 / 8, button.getHeight());
            // Levels 1 to 6 must be stored as true once the menu is built; higher levels are not
            // checked.
            assertTrue(level > 6 || data.getBoolean("level" + level, false));
        }
    }

    @Test
    public void anUnlockedButtonOpensItsLevelWhereTheAppHasOne() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        assertEquals(Level1.class.getName(), tap(menu, 1).getComponent().getClassName());
        assertEquals(Level3.class.getName(), tap(menu, 3).getComponent().getClassName());
        // Level 2 is unlocked but starts no activity.
        assertNull("no Level2 in the app", tap(menu, 2));
        // Level 8 is still locked, so its tap starts nothing.
        assertNull("locked", tap(menu, 8));
    }

    @Test
    public void buttonsNineToTwelveOpenTheStorePage() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Buttons 9 and 12 are the ends of the range 9 to 12 that opens the store page.
        for (int level : new int[] {9, 12}) {
            Intent store = tap(menu, level);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                    store.getDataString());
        }
    }
}
