/*
 * Resolves the launch intent from the package manager and passes it to open. open builds that
 * activity through its whole start-up, lets three seconds of main-looper time pass, and draws the
 * window's decor view into a bitmap, which it writes as a PNG under target/screens; it then prints
 * the visible texts that texts collects. When a tap name is given, start clicks the view with that
 * id name and takes the intent Robolectric recorded for it. It opens that intent the same way only
 * when the intent names a component class.
 */
package net.jallato.daban.dragons_attack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as Android does, under Robolectric: the activity that the manifest names
 * MAIN/LAUNCHER. Saves a PNG of each screen and prints the texts on it. With -Dtap=levelN it taps
 * that button on the menu and saves the screen it opens too. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Gives every data source the media player shadow sees a 150 ms duration and no
        // preparation delay, so the sounds a screen plays at start-up have media info to load.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        Context context = RuntimeEnvironment.getApplication();
        // The returned intent's component is the activity the manifest marks MAIN/LAUNCHER, which
        // open loads by class name.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = open(launch, "start");
        String tap = System.getProperty("tap");
        if (tap != null && !tap.isEmpty()) {
            // The tap value is an id name such as level1, looked up among the app package's ids at
            // run time.
            int id = context.getResources().getIdentifier(tap, "id", context.getPackageName());
            View button = screen.findViewById(id);
            if (button == null) {
                System.out.println("No button " + tap + " on this screen");
                return;
            }
            button.performClick();
            // Under Robolectric a click that starts an activity only records the intent; the
            // shadow hands back the last one and removes it from its queue.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An intent with no component, such as a view intent for a web page, names no class to
            // build here, so only its action and data are printed.
            if (next == null || next.getComponent() == null) {
                System.out.println("Tapping " + tap + " opened "
                        + (next == null ? "nothing" : next.getAction() + " " + next.getDataString()));
                return;
            }
            open(next, tap);
        }
    }

    private static Activity open(Intent intent, String name) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, postCreate, resume and visible in that order, so layout and
        // posted work exist before the looper is idled.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Three seconds of looper time let tasks and animations posted during start-up run before
        // the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/screens when it is
        // absent.
        File file = new File("target/screens", name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(type.getSimpleName() + " screen saved to " + file);
        System.out.println("Texts on screen: " + texts(decor));
        return activity;
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE hides its whole subtree, a
     * TextView is a leaf whose empty text adds nothing, and a group joins its children's texts in
     * child order. For example, a group holding a visible TextView "Play" and a hidden one "X"
     * gives "[Play] ".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
