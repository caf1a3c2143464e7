/*
 * Runs the first level of a side-scrolling shooter: a plane on the left shoots at dragons drifting
 * in from the right, and the dragons breathe fire back. The loops are declared as Thread objects
 * but are never started. Instead, run() is called directly and each step reposts itself on the
 * shared handler, so all movement, hit tests and score changes take turns on the UI thread.
 * onCreate builds the views and starts the dragon fire loops, play() builds the movement loop that
 * onResume posts, and each tap on the plane starts a shot loop. Losing or winning schedules a
 * switch to another screen on a background executor, and that task then ends the process.
 */
package net.jallato.daban.dragons_attack;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Level1 extends Activity {
    ImageView plane;
    ImageView clicker_img;
    int y, x = 0;
    int plane_position = 0;
    /**
     * Pixels each dragon moves per 120 ms play step; the negative value moves it left.
     */
    int dragon_increment = -5;
    /**
     * Pixels a dragon's fire moves left per 10 ms step.
     */
    int fire_dragon_increment = -10;
    /**
     * Pixels a plane shot moves right per 3 ms step, about 5 px per millisecond.
     */
    int fire_plane_increment_position = 15;
    private Random rnd;
    private Thread thread;
    private Thread dragonFireThread;
    private boolean running = true;
    /**
     * Created along with the activity on the UI thread. Every game loop reposts itself here, so no
     * two loop steps ever run at once.
     */
    private Handler handler = new Handler();
    private MediaPlayer dragon_sound, planefire_sound;
    private ImageView dragon1;
    private ImageView end_dragon;
    private boolean first = true;
    private boolean fireSafe = true;
    private Typeface dubai, plasma;
    private ObjectAnimator anim, animx;
    TextView counter;
    private float firex;
    Dragon blackdragon;
    private boolean stopfire = false;
    private boolean stopfire2 = false;
    private int score = 0;
    int newHight, newWidth;
    RelativeLayout main;
    private int prevY = 0, prevX = 0, screen_width, screen_height;
    /**
     * Index of the shot slot used last. It is static, and planeclick advances it before each shot.
     */
    private static int threadchoosen = 0;
    /**
     * The dragons still in play. It is static, so it lasts as long as the process; plane_attack
     * points it at a new list when a dragon is removed.
     */
    private static List<Dragon> dragonList = new ArrayList<Dragon>();
    private int dragonsum;
    private int maxdragon;
    /**
     * One fire-step Runnable per dragon id. Each new fire from a dragon replaces that dragon's
     * slot.
     */
    private static Thread[] dragonAttack_thread = new Thread[100];
    /**
     * Ten shot slots cycled by planeclick; the Runnable in the same slot of plane_attack_threads
     * drives each shot.
     */
    private static PlaneFire[] plane_fire = new PlaneFire[10];
    private static Thread[] plane_attack_threads = new Thread[10];

    /**
     * Single background thread, used only to delay the jump to the Failed or Success screen by
     * three seconds.
     */
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Set once the plane is hit; from then on, drags no longer move the plane and taps no longer
     * fire.
     */
    private boolean planeExplo = false;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level1);

        // Screen size in pixels, saved below so that this screen and the menu read the same
        // numbers.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screen_width = size.x;
        screen_height = size.y;

        /*
        ** Setting hight & width in Shared Preference
        **
        ** */

        sharedPreferences = getSharedPreferences("dragon_data",
                Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
        edit.putInt("screen_width", screen_width);
        edit.putInt("screen_height", screen_height);
        // commit() applies the values before returning, so the getInt reads below see them rather
        // than the 1200 fallback.
        edit.commit();

        // Gives 14, the kill count before the king dragon. Seven dragons start with dragonsum at
        // 7, and each kill while dragonsum is below 14 respawns the dragon. Seven respawns
        // therefore lift it to 14, and the next seven kills remove the dragons.
        maxdragon = 6 * 2 + 2;
        dragonsum = maxdragon / 2;
        main = findViewById(R.id.main);
        main.setBackgroundResource(R.drawable.bg1);
        dubai = Typeface.createFromAsset(getAssets(), "fonts/sc_dubai.ttf");
        plasma = Typeface.createFromAsset(getAssets(), "fonts/plasdrip.ttf");
        counter = findViewById(R.id.counter_text_id);
        counter.setTypeface(plasma);
        // Text size scales with width: a screen 1200 px wide gives 1200 / 44 = 27, in a box 400 px
        // wide and 75 px tall.
        counter.setTextSize(sharedPreferences.getInt("screen_width", 1200)
                / (22 * 2));
        counter.setWidth(sharedPreferences.getInt("screen_width", 1200) / 3);
        counter.setHeight(sharedPreferences.getInt("screen_width", 1200) / 16);
        counter.setGravity(Gravity.CENTER);
        x = screen_width;

        planefire_sound = MediaPlayer.create(getBaseContext(),
                R.raw.planefire);

        planefire_sound.setLooping(false);

        plane = findViewById(R.id.plane);
        plane.setBackgroundResource(R.drawable.plane);
        // Plane height is a seventh of the screen height, and width keeps the 672:302 ratio. A 700
        // px tall screen gives 100 high and 100 * 672 / 302 = 222 wide, plus 20 px of extra
        // height.
        newHight = sharedPreferences.getInt("screen_height", 1200)
                / 7;
        newWidth = newHight * 672 / 302;
        plane.getLayoutParams().width = newWidth;
        plane.getLayoutParams().height = newHight + 20;
        plane.getResources();
        AnimationDrawable frameAnimation = (AnimationDrawable) plane
                .getBackground();
        frameAnimation.stop();
        frameAnimation.start();

        // The third argument is each dragon's id, which sets its starting distance past the right
        // edge and its slot in dragonAttack_thread.
        dragonList.add(creatdragon(R.drawable.black_dragon, "black_dragon", 1));
        dragonList.add(creatdragon(R.drawable.green_dragon, "green_dragon", 2));
        dragonList.add(creatdragon(R.drawable.red_dragon, "red_dragon", 3));
        dragonList.add(creatdragon(R.drawable.violet_dragon, "violet_dragon",
                4));
        dragonList.add(creatdragon(R.drawable.cyan_dragon, "cyan_dragon", 5));
        dragonList.add(creatdragon(R.drawable.boss_dragon, "boss_dragon", 0));
        dragonList.add(creatdragon(R.drawable.cracon, "cracon", 6));

        rnd = new Random();
        for (final Dragon dragon : dragonList) {
            // Dragons are a quarter of the screen tall with a 200:173 width ratio, so 700 px gives
            // 175 by 202. newHight and newWidth are shared fields that each fire loop overwrites
            // again.
            newHight = sharedPreferences.getInt("screen_height", 1200)
                    / 4;
            newWidth = (newHight * 200) / 173;
            main.addView(dragon.getImgView());
            dragon.getImgView().getLayoutParams().width = newWidth;
            dragon.getImgView().getLayoutParams().height = newHight;

            dragon.getImgView().getResources();
            // Dragons start off-screen to the right, 300 px apart by id, so boss_dragon (id 0)
            // enters first. Y is picked from 0 up to 70% of the height; with the sprite a quarter
            // of the height tall, it ends above the bottom edge.
            dragon.getImgView().setX(screen_width+ dragon.getId() * 300);
            dragon.getImgView().setY(
                    rnd.nextInt((screen_height * 7 / 10)));

            // One fire loop per dragon. Each run adds a new fire image to the layout, parks it
            // past the right edge, tries to launch it from the dragon, then reposts itself.
            dragonFireThread = new Thread() {

                @Override
                public void run() {
                    final ImageView fire = new ImageView(getBaseContext());
                    fire.setBackgroundResource(R.drawable.fire);
                    main.addView(fire);

                    newHight = sharedPreferences.getInt(
                            "screen_height", 1200) / 9;
                    newWidth = newHight * 32 / 32;
                    fire.getLayoutParams().width = newWidth;
                    fire.getLayoutParams().height = newHight;
                    fire.getResources();
                    // The image stays parked here unless dragon_attack finds the dragon in range
                    // and moves the fire in front of it.
                    fire.setX(screen_width + 100);
                    AnimationDrawable frameAnimation_fire = (AnimationDrawable) fire
                            .getBackground();
                    frameAnimation_fire.stop();
                    frameAnimation_fire.start();
                    dragon_attack(dragon, fire);
                    // The delay is 5000 plus 0 to 999 ms, so the dragons fire out of step with
                    // each other.
                    handler.postDelayed(this, rnd.nextInt(1000) + 5000);
                }
            };
            // When fireSafe is false, onCreate stops here, before the sounds, animators, movement
            // loop and click listener below are set up.
            if (!fireSafe) {
                handler.removeCallbacks(dragonFireThread);
                return;
            }
            // This first run happens while the dragon is still past the right edge, so the first
            // fire stays parked; real shots come from the later reposts.
            dragonFireThread.run();
        }

        dragon_sound = MediaPlayer.create(getBaseContext(),
                R.raw.dragon1_snd);
        dragon_sound.setLooping(false);
        anim = (ObjectAnimator) AnimatorInflater.loadAnimator(
                getBaseContext(), R.animator.flipping);
        anim.setTarget(dragon1);
        anim.setDuration(3000);
        animx = (ObjectAnimator) AnimatorInflater.loadAnimator(
                getBaseContext(), R.animator.dead);
        animx.setTarget(dragon1);
        animx.setDuration(3000);
        // play() only builds the movement Runnable; onResume is what posts it.
        play();

        plane.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!planeExplo) {
                    planeclick();
                }

            }

        });
    }

    /**
     * Builds a dragon around a frame-animation drawable and starts the animation. The caller adds
     * the view to the layout and sizes it.
     */
    private Dragon creatdragon(int resource_id, String dragon_name, int id) {
        final ImageView im = new ImageView(getBaseContext());
        im.setBackgroundResource(resource_id);
        AnimationDrawable frameAnimationdagon = (AnimationDrawable) im
                .getBackground();
        frameAnimationdagon.stop();
        frameAnimationdagon.start();
        return new Dragon(im, dragon_name, id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!planeExplo) {
            // Centers the plane vertically on the touch point; X stays where play() holds it.
            plane.setY(event.getY() - plane.getHeight() / 2);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Builds and runs the step loop for the shot in slot threadchoosen. The parameter hides the
     * static field of the same name, so the loop stays tied to this slot even after later taps
     * advance the field.
     */
    private void plane_attack(final int threadchoosen) {

        plane_attack_threads[threadchoosen] = new Thread() {
            @Override
            public void run() {

                // Each 3 ms step draws the shot at its current X and then advances it 15 px, so
                // the hit test below uses the advanced X.
                plane_fire[threadchoosen].planefire.setX(plane_fire[threadchoosen].firex);
                plane_fire[threadchoosen].firex += fire_plane_increment_position;

                if (!dragonList.isEmpty()) {
                    for (Dragon dragon : dragonList) {
                        if (dragon.isCollition(plane_fire[threadchoosen].firex,
                                plane_fire[threadchoosen].planefire.getY())) {

                            final ImageView blood = new ImageView(
                                    getBaseContext());
                            blood.setBackgroundResource(R.drawable.blood);
                            AnimationDrawable frameAnimation_blood = (AnimationDrawable) blood
                                    .getBackground();
                            frameAnimation_blood.stop();
                            frameAnimation_blood.start();
                            main.addView(blood);
                            // Blood is placed to the left of and above the hit point, then raised
                            // 50 px more.
                            blood.setX(plane_fire[threadchoosen].firex
                                    - plane_fire[threadchoosen].planefire
                                    .getWidth() - blood.getWidth());
                            blood.setY(plane_fire[threadchoosen].planefire
                                    .getY()
                                    - plane_fire[threadchoosen].planefire
                                    .getHeight()
                                    - blood.getHeight()
                                    - 50);
                            blood.getResources();

                            // Moves the shot's X to five screen widths, so the off-screen check
                            // after the loop ends this shot on the same step.
                            plane_fire[threadchoosen].firex = sharedPreferences
                                    .getInt("screen_width",
                                            1200) * 5;

                            // Each hit takes 100 life; a respawned dragon has 1000, so ten hits
                            // kill it.
                            dragon.life = dragon.life - 100;
                            plane_fire[threadchoosen].planefire.setVisibility(View.GONE);
                            // While dragonsum is below 14, a dead dragon respawns at the right
                            // edge with full life instead of leaving. This check must come first:
                            // resetting life to 1000 keeps the removal check below from also
                            // firing for the same kill.
                            if (dragon.life <= 0 && dragonsum < maxdragon) {
                                dragon.imgview.setX(sharedPreferences
                                        .getInt("screen_width",
                                                1200)
                                        + rnd.nextInt(500));
                                dragon.imgview.setY(rnd.nextInt((screen_height * 7 / 10)));
                                dragon.life = 1000;

                                score++;
                                counter.setText(score + "  Dragon dead");
                                dragonsum++;

                            }
                            // Once dragonsum has reached 14, dead dragons leave play.
                            if (dragon.life <= 0 && dragonsum >= maxdragon) {
                                score++;
                                counter.setText(score + "  Dragon dead");
                                // The dragon is dropped by rebuilding the list from a copy. The
                                // loop above keeps walking the old list until the break below.
                                List<Dragon> copy = new ArrayList<Dragon>(dragonList);
                                for (Dragon dra : dragonList) {
                                    if (dra.equals(dragon)) {
                                        copy.remove(dra);
                                    }
                                }
                                dragonList = new ArrayList<Dragon>(copy);
                                // The dragon is taken out of the list before it is pushed past the
                                // left edge. play()'s escape check walks only dragonList, so it
                                // does not count this dragon as one that got through.
                                dragon.imgview.setX(-dragon.imgview.getWidth()-10);
                                dragon.imgview.setVisibility(View.GONE);
                                // Each time the list empties, a king dragon is added. The first
                                // time this happens the score is 14, and killing the king makes it
                                // 15, the winning score in play().
                                if (dragonList.isEmpty()) {
                                    dragonList.add(creatdragon(R.drawable.king_dragon,"king_dragon",1));
                                    main.addView(dragonList.get(dragonList.size() - 1).imgview);
                                    // Three times the size last stored in newWidth and newHight.
                                    // The fire loops also write those fields, so the base is
                                    // whichever value was set last.
                                    dragonList.get(dragonList.size() - 1).imgview.getLayoutParams().width = newWidth * 3;
                                    dragonList.get(dragonList.size() - 1).imgview.getLayoutParams().height = newHight * 3;
                                    dragonList.get(dragonList.size() - 1).getImgView().getResources();
                                    dragonList.get(dragonList.size() - 1).imgview.setX(screen_width+ dragonList.get(dragonList.size() - 1).getId() * 300);
                                    dragonList.get(dragonList.size() - 1).imgview.setY(screen_height/2-dragonList.get(dragonList.size() - 1).imgview.getHeight());
                                    // The king needs 20 hits of 100.
                                    dragonList.get(dragonList.size() - 1).life= 2000;
                                    // Starts a fire loop for the king that fires every 3 to 4
                                    // seconds instead of 5 to 6.
                                    for (final Dragon dragonx : dragonList) {

                                        dragonFireThread = new Thread() {

                                            @Override
                                            public void run() {
                                                final ImageView fire = new ImageView(getBaseContext());
                                                fire.setBackgroundResource(R.drawable.fire);
                                                main.addView(fire);

                                                newHight = sharedPreferences.getInt(
                                                        "screen_height", 1200) / 9;
                                                newWidth = newHight * 32 / 32;
                                                fire.getLayoutParams().width = newWidth;
                                                fire.getLayoutParams().height = newHight;
                                                fire.getResources();
                                                fire.setX(screen_width + 100);
                                                AnimationDrawable frameAnimation_fire = (AnimationDrawable) fire
                                                        .getBackground();
                                                frameAnimation_fire.stop();
                                                frameAnimation_fire.start();
                                                dragon_attack(dragonx, fire);
                                                handler.postDelayed(this, rnd.nextInt(1000) + 3000);
                                            }
                                        };
                                        dragonFireThread.run();
                                    }
                                }
                            }
                            plane_attack_threads[threadchoosen].interrupt();
                            handler.removeCallbacks(plane_attack_threads[threadchoosen]);
                            // only the first dragon hit takes the shot
                            break;
                        }
                    }
                }
                // The shot is past the right edge, either by flying there or by being moved there
                // on a hit, so it is hidden and its loop ends.
                if (plane_fire[threadchoosen].firex > screen_width) {
                    plane_fire[threadchoosen].planefire.setVisibility(View.GONE);
                    handler.removeCallbacks(plane_attack_threads[threadchoosen]);
                    return;
                }

                // Reposts every 3 ms.
                handler.postDelayed(this, 3);
            }
        };

        plane_attack_threads[threadchoosen].run();

    }

    /**
     * Launches one fire only if the dragon's left edge is past 0 and its right edge is at least a
     * random 0 to 299 px inside the right edge. Otherwise nothing happens and the fire image stays
     * parked. A launched fire moves left 10 px every 10 ms and checks for the plane on each step.
     */
    private void dragon_attack(final Dragon dragon, final ImageView dragon_fires) {
        if (dragon.imgview.getX() < screen_width - dragon.imgview.getWidth()- rnd.nextInt(300) && dragon.imgview.getX() > 0) {
            dragon_fires.setX(dragon.imgview.getX() - 60);
            // Fire starts 60 px left of the dragon, half the dragon's width below its top; for the
            // king it is a quarter of that width below.
            dragon_fires.setY(dragon.imgview.getY() + dragon.imgview.getWidth() / 2);
            if (dragon.dragonName == "king_dragon") {
                dragon_fires.setY(dragon.imgview.getY() + dragon.imgview.getWidth() / 4);
            }
            // fire_position is kept on the dragon, and the step loop advances that field and
            // copies it to the view.
            dragon.fire_position = dragon.imgview.getX() - 60;
            dragon_sound.start();
            dragonAttack_thread[dragon.id] = new Thread() {
                @Override
                public void run() {
                    dragon.fire_position += fire_dragon_increment;
                    dragon_fires.setX(dragon.fire_position);
                    // Once the fire is more than 100 px beyond the left edge, it is cleared and
                    // hidden and its loop ends.
                    if (dragon.fire_position < -100) {

                        dragon_fires.setBackgroundResource(0);
                        dragon_fires.setVisibility(View.GONE);
                        fireSafe = true;
                        handler.removeCallbacks(dragonAttack_thread[dragon.id]);
                        return;
                    }
                    // A hit needs three things: the fire's left edge has reached the plane's right
                    // edge, the fire's top lies strictly inside the plane's vertical span, and the
                    // fire is still on screen.
                    if (dragon_fires.getX() <= plane.getX() + plane.getWidth()
                            && dragon_fires.getY() > plane.getY()
                            && dragon_fires.getY() < plane.getY()
                            + plane.getHeight() && dragon_fires.getX() > 0) {
                        planeExplo = true;
                        // Moving the fire to -100 makes the next step put it at -110, past the
                        // limit, so the loop hides it and stops.
                        dragon_fires.setX(-100);
                        dragon.fire_position = -100;
                        plane.setBackgroundResource(R.drawable.explosion);
                        AnimationDrawable explosion = (AnimationDrawable) plane
                                .getBackground();
                        explosion.stop();
                        explosion.start();
                        Runnable task1 = new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(Level1.this, Failed.class);
                                startActivity(i);
                                // Runs on the worker thread three seconds after the hit: it starts
                                // the Failed screen, then ends the whole process.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        };
                        worker.schedule(task1, 3, TimeUnit.SECONDS);
                        Toast.makeText(getBaseContext(), "Failed",
                                Toast.LENGTH_LONG).show();
                    }
                    // Reposts every 10 ms.
                    handler.postDelayed(this, 10);
                }
            };
            dragonAttack_thread[dragon.id].run();
        }
    }

    public void failed() {

    }

    /**
     * Each tap restarts the shot sound by releasing the old player and creating a new one, then
     * launches a shot from the plane's right edge.
     */
    public void planeclick() {
        planefire_sound.release();
        planefire_sound = MediaPlayer.create(getBaseContext(),
                R.raw.planefire);
        planefire_sound.start();
        // Shots use slots 1–9, then 0. The eleventh shot takes over a slot, hides that slot's
        // old image and stops its step.
        threadchoosen++;
        if (threadchoosen == 10) {
            threadchoosen = 0;
        }
        if (plane_fire[threadchoosen] != null) {
            plane_fire[threadchoosen].planefire.setVisibility(View.GONE);
            handler.removeCallbacks(plane_attack_threads[threadchoosen]);
        }
        // The X of 100 given here is overwritten below by the plane's right edge plus 5 px.
        plane_fire[threadchoosen] = new PlaneFire(new ImageView(getBaseContext()), 100, threadchoosen);
        plane_fire[threadchoosen].planefire.setImageResource(R.drawable.planefire);
        main.addView(plane_fire[threadchoosen].planefire);

        plane_fire[threadchoosen].planefire.setX(plane.getX() + plane.getWidth() + 5);
        plane_fire[threadchoosen].firex = plane.getX() + plane.getWidth() + 5;
        // screen_height / 7 / 2 is half the plane's base height, so the shot starts near the
        // plane's vertical middle.
        plane_fire[threadchoosen].planefire.setY(plane.getY() + screen_height/7/2);
        plane_attack(threadchoosen);

    }

    public void play() {
        // Movement loop that runs every 120 ms. It holds the plane at X 10, moves every dragon 5
        // px left, and checks for escapes and for the win.
        thread = new Thread() {

            @Override
            public void run() {
                plane.setX(10);
                for (Dragon dragon : dragonList) {
                    // A dragon whose right edge has passed the left edge has escaped. The loss is
                    // scheduled again on every step while this stays true.
                    if (dragon.getImgView().getX() <= -dragon.getImgView().getWidth()) {
                        Runnable task1 = new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(Level1.this, Failed.class);
                                startActivity(i);
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        };
                        worker.schedule(task1, 3, TimeUnit.SECONDS);
                        Toast.makeText(getBaseContext(), "Failed",
                                Toast.LENGTH_LONG).show();
                    }
                    dragon.getImgView().setX(
                            (dragon.getImgView().getX() + dragon_increment));
                }
                // Win at score 15: 7 kills that respawn, 7 that remove the dragons, and the king.
                if (score >= maxdragon + 1) {
                    Runnable task1 = new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(Level1.this, Success.class);
                            // Marks levels 1 and 2 as unlocked for the menu before leaving.
                            edit.putBoolean("level1",true);
                            edit.putBoolean("level2",true);
                            edit.commit();
                            startActivity(i);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    };
                    worker.schedule(task1, 3, TimeUnit.SECONDS);
                    Toast.makeText(getBaseContext(), "Success",
                            Toast.LENGTH_LONG).show();

                }
                handler.postDelayed(this, 120);

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a second resume from running two copies of the movement loop.
        handler.removeCallbacks(thread);
        handler.postDelayed(thread, 0);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the loops it can reach, then ends the process, so leaving this screen ends the
        // game rather than pausing it.
        handler.removeCallbacks(thread);
        handler.removeCallbacks(dragonFireThread);
        for (int i = 0; i < dragonAttack_thread.length; i++) {
            handler.removeCallbacks(dragonAttack_thread[i]);
        }
        for (int i = 0; i < plane_attack_threads.length; i++) {
            handler.removeCallbacks(plane_attack_threads[i]);
        }
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
