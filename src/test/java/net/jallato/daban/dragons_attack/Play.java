package net.jallato.daban.dragons_attack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays a level under Robolectric as a player does: touches on the screen, taps on the plane and
 * time passing, reading only what the screen shows. A level keeps its game in static fields, so each
 * test class starts one level (surefire gives each class its own JVM).
 */
final class Play {
    static final int[] DRAGONS = {R.drawable.black_dragon, R.drawable.green_dragon,
            R.drawable.red_dragon, R.drawable.violet_dragon, R.drawable.cyan_dragon,
            R.drawable.boss_dragon, R.drawable.cracon, R.drawable.king_dragon, R.drawable.king_dragon3};
    /** Every sound the app creates, in order. */
    static final List<MediaPlayer> sounds = new ArrayList<>();

    static <T extends Activity> ActivityController<T> build(Class<T> type) {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        return Robolectric.buildActivity(type);
    }

    static <T extends Activity> T start(Class<T> type) {
        return build(type).setup().get();
    }

    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int drawable(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** The views shown on the level's screen with one of these drawables, left to right. */
    static List<View> shown(Activity level, int... drawables) {
        ViewGroup main = level.findViewById(R.id.main);
        List<View> views = new ArrayList<>();
        for (int i = 0; i < main.getChildCount(); i++) {
            View view = main.getChildAt(i);
            int shows = drawable(view);
            for (int drawable : drawables) {
                if (view.getVisibility() == View.VISIBLE && shows == drawable) {
                    views.add(view);
                }
            }
        }
        views.sort(Comparator.comparing(View::getX));
        return views;
    }

    /** Dragon fire on its way: shown on screen, not yet past the left edge. */
    static List<View> fires(Activity level) {
        List<View> fires = shown(level, R.drawable.fire);
        fires.removeIf(fire -> fire.getX() <= 0 || fire.getX() >= width(level));
        return fires;
    }

    static int width(Activity level) {
        return level.findViewById(R.id.main).getWidth();
    }

    static void touch(Activity level, float y) {
        long now = SystemClock.uptimeMillis();
        float x = width(level) / 2f;
        level.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        level.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Touches so that the plane's top goes to this y: the plane's middle follows the touch. */
    static void planeTo(Activity level, float top) {
        touch(level, top + level.findViewById(R.id.plane).getHeight() / 2);
    }

    /** No fire on its way, nor a line a dragon on screen fires along, meets a plane at this top. */
    static boolean safe(Activity level, float top) {
        float bottom = top + level.findViewById(R.id.plane).getHeight();
        List<Float> lines = new ArrayList<>();
        for (View fire : fires(level)) {
            lines.add(fire.getY());
        }
        for (View dragon : shown(level, DRAGONS)) {
            if (dragon.getX() < width(level)) {
                lines.add(dragon.getY() + dragon.getWidth() / 4);
                lines.add(dragon.getY() + dragon.getWidth() / 2);
            }
        }
        for (float line : lines) {
            if (line > top - 4 && line < bottom + 4) {
                return false;
            }
        }
        return true;
    }

    /** Moves the plane out of every fire's way. */
    static void dodge(Activity level) {
        View plane = level.findViewById(R.id.plane);
        if (safe(level, plane.getY())) {
            return;
        }
        for (int top = 0; top < level.findViewById(R.id.main).getHeight(); top += 4) {
            if (safe(level, top)) {
                planeTo(level, top);
                return;
            }
        }
    }

    /**
     * Puts the plane where its shot meets a dragon on screen, the leftmost first, out of every
     * fire's way; the shot starts half the plane's base height (a seventh of the screen) below its
     * top. Without such a place the plane only dodges. Returns whether it is aimed.
     */
    static boolean aim(Activity level) {
        int shotBelowTop = level.findViewById(R.id.main).getHeight() / 7 / 2;
        for (View dragon : shown(level, DRAGONS)) {
            if (dragon.getX() > width(level) - 10) {
                continue;
            }
            for (float top = dragon.getY() - shotBelowTop + 2; top + shotBelowTop < dragon.getY()
                    + dragon.getHeight() - 2; top += 4) {
                if (safe(level, top)) {
                    planeTo(level, top);
                    return true;
                }
            }
        }
        dodge(level);
        return false;
    }

    /** Shoots at the dragons, keeping out of their fire, until done. */
    static void fight(Activity level, BooleanSupplier done) {
        View plane = level.findViewById(R.id.plane);
        for (int step = 0; !done.getAsBoolean(); step++) {
            assertTrue("still fighting after ten minutes", step < 30_000);
            if (aim(level)) {
                plane.performClick();
            }
            run(20);
        }
    }

    /**
     * Keeps the plane in the way of the dragons' fire until it explodes: the level is lost, and
     * the plane neither moves nor shoots any more.
     */
    static void assertLosesToFire(Activity level) throws InterruptedException {
        ViewGroup main = level.findViewById(R.id.main);
        View plane = level.findViewById(R.id.plane);
        for (int step = 0; drawable(plane) != R.drawable.explosion; step++) {
            assertTrue("no fire came in a minute", step < 6000);
            for (View fire : fires(level)) {
                planeTo(level, fire.getY() - 10);
            }
            run(10);
        }
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        float y = plane.getY();
        int views = main.getChildCount();
        touch(level, y + 150);
        plane.performClick();
        assertEquals("the plane stays", y, plane.getY(), 0);
        assertEquals("and shoots no more", views, main.getChildCount());
        assertOpens(Failed.class, level);
    }

    /**
     * Keeps the plane out of every fire's way until a dragon flies past the left edge: the level is
     * lost, the plane unhurt. A fire past the left edge hides and moves no more.
     */
    static void assertLosesToEscape(Activity level, int plane) throws InterruptedException {
        Set<View> fires = new HashSet<>();
        Map<View, Float> hidden = new HashMap<>();
        while (ShadowToast.getTextOfLatestToast() == null) {
            dodge(level);
            run(10);
            fires.addAll(fires(level));
            for (View fire : fires) {
                if (fire.getVisibility() == View.GONE) {
                    float x = hidden.computeIfAbsent(fire, View::getX);
                    assertEquals("a hidden fire moves no more", x, fire.getX(), 0);
                }
            }
        }
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertFalse("fire passed the plane", hidden.isEmpty());
        assertEquals(plane, drawable(level.findViewById(R.id.plane)));
        assertOpens(Failed.class, level);
    }

    /** The last sound the app made is this raw resource, playing. */
    static MediaPlayer assertSound(Activity level, int raw) {
        MediaPlayer sound = sounds.get(sounds.size() - 1);
        assertTrue(sound.isPlaying());
        assertEquals(DataSource.toDataSource(level, Uri.parse("android.resource://"
                + level.getPackageName() + "/" + raw)), shadowOf(sound).getDataSource());
        return sound;
    }

    /** Waits out the 3 s end-of-level task, which runs on a real worker thread. */
    static void assertOpens(Class<? extends Activity> screen, Activity level) throws InterruptedException {
        Thread.sleep(3500);
        Intent started = shadowOf(level).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
