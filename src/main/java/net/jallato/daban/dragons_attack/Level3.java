/*
 * Runs one level of a side-scrolling shooter: a plane held at the left edge and moved up and down
 * by touch fires gun rounds or missiles at dragons that drift in from the right and breathe fire
 * back. None of the Thread objects is ever started; each is used as a Runnable whose run() is
 * called once directly and then re-posted to the main-thread Handler, so every loop runs on the UI
 * thread. play() builds the 120 ms movement loop, which onResume posts; each dragon has a fire
 * loop that fires every few seconds, each fire shot moves every 10 ms, and each plane projectile
 * moves every 3 ms. The loops share the static dragon list, the slot arrays and the "dragon_data"
 * preferences, which hold the screen size and the weapon choice. A dragon leaving by the left edge
 * or a fire hitting the plane opens Failed; killing maxdragon + 1 dragons stores the level4 flag
 * and opens Success.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Static fields belong to the class, so they are shared by every instance of this activity in the
 * process and keep their values until the process ends.
 */
public class Level3 extends Activity {

	/**
	 * Index of the last projectile slot used. planeclick increments it before use, so the first
	 * shot goes to slot 1 and the twentieth wraps around to slot 0.
	 */
	private static int threadchoosen = 0;
	/**
	 * Dragons still in play. In the final phase it is replaced with a filtered copy rather than
	 * changed in place, so a loop already walking the old list is not disturbed.
	 */
	private static List<Dragon> dragonList = new ArrayList<Dragon>();
	/**
	 * One fire-movement loop per dragon, indexed by Dragon.id (0 to 6 here). A new shot from the
	 * same dragon overwrites its slot.
	 */
	private static Thread[] dragonAttack_thread = new Thread[100];
	private static PlaneFire[] plane_fire = new PlaneFire[20];
	private static Thread[] plane_attack_threads = new Thread[20];

	/**
	 * Single background thread that runs the delayed fail and success transitions three seconds
	 * after the Toast.
	 */
	private static final ScheduledExecutorService worker = Executors
			.newSingleThreadScheduledExecutor();
	public static Context contextOfApplication;

	private Thread thread;
	private Thread dragonFireThread;
	private Typeface dubai, plasma;
	/**
	 * Scratch sizes shared by the plane, dragon and fire setup. Each fire setup leaves both at
	 * screen_height / 9, so the king dragon, sized at three times these, is about a third of the
	 * screen height square (1080 px screen: 120 becomes 360).
	 */
	int newWidth, newHight, missle_id;
	int x = 0;
	Dragon blackdragon;
	ImageView clicker_img, missile;
	/**
	 * Dragons move 8 px left on every 120 ms tick; dragon fire moves 13 px left every 10 ms.
	 */
	int plane_position = 0, dragon_increment = -8,
			fire_dragon_increment = -13;
	/**
	 * Plane projectiles move 17 px right every 3 ms.
	 */
	int fire_plane_increment_position = 17;
	private boolean running = true;
	private int y = 0;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor edit;
	private Handler handler = new Handler();
	private int prevY = 0;
	private int prevX = 0;
	ImageView dragon1, plane;
	private ImageView end_dragon;
	private int screen_width, screen_height;
	private Random rnd;
	private MediaPlayer dragon_sound;
	private MediaPlayer[] planefire_sound = new MediaPlayer[10];
	int sound_id = 0;
	RelativeLayout main;
	private boolean first = true;
	private ObjectAnimator anim, animx;
	private boolean fireSafe = true;
	int dragonattackInc = 0;
	private float firex;
	private boolean stopfire = false, stopfire2 = false;
	TextView counter;
	/**
	 * dragonsum counts dragons spawned so far, starting with the 7 from declareDragons. Kills
	 * respawn a dragon until dragonsum reaches 49 (42 respawns). The next 7 kills remove dragons,
	 * which brings score to 49. The king then appears, and its kill makes score 50, which play()
	 * treats as success.
	 */
	private int score = 0, maxdragon = 49, dragonsum = 7;
	/**
	 * Set once a dragon's fire hits the plane; after that, touch movement and firing are ignored.
	 */
	private boolean planeExplo = false;

	private InterstitialAd mInterstitialAd, mInterstitialAd_suc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level1);
		// ===================== ADMOB===============================//

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_FAILED_INTERSTITIAL_AD_UNIT_ID");
		// When the failure interstitial closes, the next one starts loading and the Failed screen
		// opens.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				gottofailed();
			}
		});

		requestNewInterstitial();

		mInterstitialAd_suc = new InterstitialAd(this);
		mInterstitialAd_suc.setAdUnitId("YOUR_SUCCESS_INTERSTITIAL_AD_UNIT_ID");
		// Same pattern for the success interstitial, ending on the Success screen.
		mInterstitialAd_suc.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitialsuc();
				gotosuccess();
			}
		});

		requestNewInterstitialsuc();
		// ===================== ADMOB===============================//

		contextOfApplication = getApplicationContext();

		// Screen size is read once and stored in preferences. Later reads use getInt with a
		// default of 1200, which is used only if the key is missing.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		screen_width = size.x;
		screen_height = size.y;

		sharedPreferences = getSharedPreferences("dragon_data",
				Context.MODE_PRIVATE);
		edit = sharedPreferences.edit();

		edit.putInt("screen_width", screen_width);
		edit.putInt("screen_height", screen_height);
		// Each level starts with the gun selected, whatever was chosen before.
		edit.putString("missile", "planefire");
		edit.commit();

		main = findViewById(R.id.main);
		main.setBackgroundResource(R.drawable.bg3);
			
		main.requestLayout();

		dubai = Typeface.createFromAsset(getAssets(), "fonts/sc_dubai.ttf");
		plasma = Typeface.createFromAsset(getAssets(), "fonts/plasdrip.ttf");

		counter = findViewById(R.id.counter_text_id);
		counter.setTypeface(plasma);
		// Counter is scaled from screen width; for example, a width of 1920 gives text size 43,
		// width 640 and height 120.
		counter.setTextSize(sharedPreferences.getInt("screen_width", 1200) / 44);
		counter.setWidth(sharedPreferences.getInt("screen_width", 1200) / 3);
		counter.setHeight(sharedPreferences.getInt("screen_width", 1200) / 16);
		counter.setGravity(Gravity.CENTER);

		x = screen_width;

		// Ten players are created ahead of time so that planeclick can always release a slot's
		// player before replacing it.
		for (int i = 0; i < 10; i++) {
			planefire_sound[i] = MediaPlayer.create(getBaseContext(),
					R.raw.planefire);
			planefire_sound[i].setLooping(false);
		}
		plane = findViewById(R.id.plane);
		plane.setBackgroundResource(R.drawable.apache);

		// Plane height is a seventh of the screen height and the width keeps a 672:302 ratio; a
		// 1080 px screen gives 154 by 342.
		newHight = (sharedPreferences.getInt("screen_height", 1200) / 7);
		newWidth = (newHight * 672 / 302);

		plane.getLayoutParams().width = newWidth;
		plane.getLayoutParams().height = newHight;

		plane.getResources();

		// Get the background, which has been compiled to an AnimationDrawable
		// object.
		AnimationDrawable frameAnimation = (AnimationDrawable) plane
				.getBackground();

		// Start the animation (looped playback by default).
		frameAnimation.stop();
		// Stopping first makes start() replay the frame animation from its first frame.
		frameAnimation.start();

		missile = findViewById(R.id.missile_id);
		missile.setBackgroundResource(R.drawable.firebtn);
		missile.getLayoutParams().width = screen_width / 8;
		missile.getLayoutParams().height = screen_width / 8;
		missile.setAlpha(0.5f);
		missile.requestLayout();
		// Toggles between the gun and the missile
		missile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choice lives in preferences rather than a field, so planeclick reads the
				// same "missile" key to pick damage, sprite and sound.
				if ("planefire".equals(sharedPreferences.getString("missile",
						"planefire"))) {
					edit.putString("missile", "law");
					edit.commit();
					missile.setBackgroundResource(R.drawable.law);
					missile.requestLayout();
				} else {
					edit.putString("missile", "planefire");
					edit.commit();
					missile.setBackgroundResource(R.drawable.firebtn);
					missile.requestLayout();

				}

			}
		});

		declareDragons();

		rnd = new Random();
		for (final Dragon dragon : dragonList) {

			// Dragons are a quarter of the screen height with a 200:173 ratio; a 1080 px screen
			// gives 270 by 312.
			newHight = (sharedPreferences.getInt("screen_height", 1200) / 4);
			newWidth = newHight * 200 / 173;

			main.addView(dragon.imgview);
			dragon.getImgView().getLayoutParams().width = newWidth;
			dragon.getImgView().getLayoutParams().height = newHight;
			dragon.getImgView().getResources();

			// Start off-screen to the right
			dragon.getImgView().setX(screen_width + dragon.getId() * 300);
			dragon.getImgView().setY(rnd.nextInt(screen_height * 7 / 10));

			// Per-dragon fire loop. Each run adds a new fire view, tries an attack and re-posts
			// itself. The field keeps only the most recently built loop.
			dragonFireThread = new Thread() {

				@Override
				public void run() {

					final ImageView fire = new ImageView(getBaseContext());
					fire.setBackgroundResource(R.drawable.fire);

					main.addView(fire);

					newHight = (sharedPreferences.getInt("screen_height", 1200) / 9);
					newWidth = newHight * 32 / 32;

					fire.getLayoutParams().width = newWidth;
					fire.getLayoutParams().height = newHight;
					fire.getResources();

					// The fire waits off-screen to the right; it stays there if dragon_attack
					// finds the dragon out of range.
					fire.setX(screen_width + 100);

					// Get the background, which has been compiled to an
					// AnimationDrawable
					// object.
					AnimationDrawable frameAnimation_fire = (AnimationDrawable) fire
							.getBackground();

					// Start the animation (looped playback by default).
					frameAnimation_fire.stop();
					frameAnimation_fire.start();

					// Dragon attacks here
					dragon_attack(dragon, fire);
					// Next shot in 5000 to 5999 ms.
					handler.postDelayed(this, rnd.nextInt(1000) + 5000);

				}
			};
			if (!fireSafe) {
				handler.removeCallbacks(dragonFireThread);
				return;
			}
			// Called directly, so each dragon's first attempt happens during onCreate.
			dragonFireThread.run();

		}

		dragon_sound = MediaPlayer.create(getBaseContext(), R.raw.dragon1_snd);
		dragon_sound.setLooping(false);

		anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getBaseContext(),
				R.animator.flipping);
		anim.setTarget(dragon1);
		anim.setDuration(3000);

		animx = (ObjectAnimator) AnimatorInflater.loadAnimator(getBaseContext(),
				R.animator.dead);
		animx.setTarget(dragon1);
		animx.setDuration(3000);
		// play() only builds the main loop; onResume posts it, and that runs after onCreate, so
		// the loop exists by then.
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

	private void gotosuccess() {
		Intent intent = new Intent(this, Success.class);
		startActivity(intent);

	}

	private void gottofailed() {
		Intent i = new Intent(this, Failed.class);
		startActivity(i);

	}

	/**
	 * The ids decide each dragon's slot in dragonAttack_thread and its starting offset; the boss
	 * has id 0 and cracon has id 6.
	 */
	private void declareDragons() {

		dragonList.add(creatdragon(R.drawable.black_dragon, "black_dragon", 1));
		dragonList.add(creatdragon(R.drawable.green_dragon, "green_dragon", 2));
		dragonList.add(creatdragon(R.drawable.red_dragon, "red_dragon", 3));
		dragonList
				.add(creatdragon(R.drawable.violet_dragon, "violet_dragon", 4));
		dragonList.add(creatdragon(R.drawable.cyan_dragon, "cyan_dragon", 5));
		dragonList
				.add(creatdragon(R.drawable.boss_dragon, "boss_dragon", 0));
		
		dragonList
		.add(creatdragon(R.drawable.cracon, "cracon", 6));

	}

	/**
	 * The drawable must be an AnimationDrawable, or the cast throws ClassCastException.
	 */
	private Dragon creatdragon(int resource_id, String dragon_name, int id) {
		ImageView im = new ImageView(getBaseContext());
		im.setBackgroundResource(resource_id);
		AnimationDrawable frameAnimationdagon = (AnimationDrawable) im
				.getBackground();
		// Start the animation (looped playback by default).
		frameAnimationdagon.stop();
		frameAnimationdagon.start();

		return (new Dragon(im, dragon_name, id));

	}

	/**
	 * Touches that no child view consumes reach here and center the plane vertically on the
	 * finger.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!planeExplo)
			plane.setY(event.getY() - plane.getHeight() / 2);

		return super.onTouchEvent(event);
	}

	/**
	 * Projectile loop for one slot: it moves the shot 17 px per step and tests it against every
	 * dragon. On a hit it shows blood, applies damage and parks the shot at five screen widths,
	 * which ends the loop.
	 */
	private void plane_attack(final int threadchoosen) {

		plane_attack_threads[threadchoosen] = new Thread() {
			@Override
			public void run() {

				plane_fire[threadchoosen].planefire.setX(plane_fire[threadchoosen].firex);
				plane_fire[threadchoosen].firex += fire_plane_increment_position;

				if(!dragonList.isEmpty())
				for (final Dragon dragon : dragonList) {

					// A shot already past the right edge stops the collision checks; the check
					// below then hides it and stops the loop.
					if (plane_fire[threadchoosen].firex > screen_width) {
						break;
					}

					if (dragon.isCollition(plane_fire[threadchoosen].firex,
							plane_fire[threadchoosen].planefire.getY())) {

						final ImageView blood = new ImageView(getBaseContext());
						blood.setBackgroundResource(R.drawable.blood);
						AnimationDrawable frameAnimation_blood = (AnimationDrawable) blood
								.getBackground();
						// Start the animation (looped playback by default).
						frameAnimation_blood.stop();
						frameAnimation_blood.start();
						main.addView(blood);
						blood.setX(plane_fire[threadchoosen].firex
								- plane_fire[threadchoosen].planefire.getWidth()
								- blood.getWidth());
						blood.setY(plane_fire[threadchoosen].planefire.getY()
								- plane_fire[threadchoosen].planefire.getHeight()
								- blood.getHeight() - 50);

						blood.getResources();

						// Parking beyond the screen (6000 px for a 1200 px width) makes the
						// remaining dragon checks break and the off-screen check end the loop.
						plane_fire[threadchoosen].firex = sharedPreferences.getInt(
								"screen_width", 1200) * 5;

						// Gun rounds deal 100 and missiles 250, so a respawned dragon at 1000 life
						// takes 10 gun hits or 4 missiles.
						dragon.life -= plane_fire[threadchoosen].stringth;

						plane_fire[threadchoosen].planefire.setVisibility(View.GONE);

						// Respawn phase: the dead dragon reappears off the right edge with full
						// life instead of being removed.
						if (dragon.life <= 0
								&& dragonsum < maxdragon) {

							dragon.imgview.setX(sharedPreferences.getInt(
									"screen_width", 1200) + rnd.nextInt(500));
							dragon.imgview.setY(rnd.nextInt(screen_height * 7 / 10));

							dragon.life = 1000;
							score++;

							counter.setText(score + "  Dragon dead");
							dragonsum++;

						}

						// Final phase: the dragon leaves the list for good.
						if (dragon.life <= 0
								&& dragonsum >= maxdragon) {
							score++;

							counter.setText(score + "  Dragon dead");

							// Building a filtered copy avoids changing dragonList while the
							// enclosing for-each is iterating it.
							List<Dragon> newlist = new ArrayList<Dragon>(
									dragonList);
							for (Dragon d : dragonList)
								if (d.equals(dragon))
									newlist.remove(d);

							dragonList = new ArrayList<Dragon>(newlist);

							// It must be out of dragonList before this move, or play() would count
							// it as escaped past the left edge and fail the level.
							dragon.imgview.setX(-(dragon.imgview.getWidth() + 10));

							dragon.imgview.setVisibility(View.GONE);

							// When the last regular dragon dies, a single king dragon with 4000
							// life takes the list and gets its own fire loop.
							if (dragonList.isEmpty()) {

								// All dragons are gone: the king dragon appears
								dragonList.add(creatdragon(R.drawable.king_dragon3,
										"king_dragon3", 1));

								
								
								main.addView(dragonList.get(dragonList.size()-1).imgview);
								
								(dragonList.get(dragonList.size()-1)).imgview.getLayoutParams().width = newWidth*3;
								(dragonList.get(dragonList.size()-1)).imgview.getLayoutParams().height = newHight*3;
								dragonList.get(dragonList.size()-1).getImgView().requestLayout();
								
								(dragonList.get(dragonList.size()-1)).imgview.setX(screen_width + (dragonList.get(dragonList.size()-1)).getId() * 300);
								(dragonList.get(dragonList.size()-1)).imgview.setY(screen_height/2 - (dragonList.get(dragonList.size()-1)).imgview.getHeight());
								(dragonList.get(dragonList.size()-1)).life = 4000;
								
								// The king fires more often than regular dragons: every 3000 to
								// 3999 ms.
								for (final Dragon dragon1 : dragonList) {

									dragonFireThread = new Thread() {

										@Override
										public void run() {

											final ImageView fire = new ImageView(getBaseContext());
											fire.setBackgroundResource(R.drawable.fire);

											main.addView(fire);

											newHight = (sharedPreferences.getInt("screen_height", 1200) / 9);
											newWidth = newHight * 32 / 32;

											fire.getLayoutParams().width = newWidth;
											fire.getLayoutParams().height = newHight;
											fire.getResources();

											fire.setX(screen_width + 100);

											// Get the background, which has been compiled to an
											// AnimationDrawable
											// object.
											AnimationDrawable frameAnimation_fire = (AnimationDrawable) fire
													.getBackground();

											// Start the animation (looped playback by default).
											frameAnimation_fire.stop();
											frameAnimation_fire.start();

											// Dragon attacks here
											dragon_attack(dragon1, fire);
											handler.postDelayed(this, rnd.nextInt(1000) + 3000);

										}
									};

									dragonFireThread.run();

								}

							}
						}

						// The Thread was never started, so interrupt only sets its flag.
						// removeCallbacks drops any pending step.
						plane_attack_threads[threadchoosen].interrupt();
						handler.removeCallbacks(plane_attack_threads[threadchoosen]);
					}

				}
				
				if (plane_fire[threadchoosen].firex > screen_width) {

					plane_fire[threadchoosen].planefire.setVisibility(View.GONE);
					
					handler.removeCallbacks(plane_attack_threads[threadchoosen]);
					return;
				}
				
				// Re-post the next movement step in 3 ms.
				handler.postDelayed(this, 3);
			}

		};

		// First step runs synchronously from planeclick.
		plane_attack_threads[threadchoosen].run();

	}

	/**
	 * Launches one fire shot only when the dragon is fully on screen with a random margin. For
	 * example, with width 1920, dragon width 312 and a random 100, the dragon's x must be between
	 * 0 and 1508.
	 */
	private void dragon_attack(final Dragon dragon, final ImageView dragon_fires) {

		if (dragon.imgview.getX() < screen_width
				- dragon.imgview.getWidth() - rnd.nextInt(300)
				&& dragon.imgview.getX() > 0) {

			// Fire starts 60 px ahead of the dragon, half the dragon's width below its top, or a
			// quarter for the king.
			dragon_fires.setX(dragon.imgview.getX() - 60);

				dragon_fires.setY(dragon.imgview.getY() + dragon.imgview.getWidth() / 2);
			if (dragon.dragonName == "king_dragon3") {
				dragon_fires.setY(dragon.imgview.getY() + dragon.imgview.getWidth() / 4);
			} 

			dragon.fire_position = dragon.imgview.getX() - 60;
			dragon_sound.start();

			// Fire movement loop; its slot is keyed by the dragon's id.
			dragonAttack_thread[dragon.id] = new Thread() {
				@Override
				public void run() {
					dragon.fire_position += fire_dragon_increment;
					dragon_fires.setX(dragon.fire_position);
					// After a hit, the position is set to -100, so the next step (-113) falls
					// below the limit and removes the fire.
					if (dragon.fire_position < -100) {
						dragon_fires.setBackgroundResource(0);
						dragon_fires.setVisibility(View.GONE);
						fireSafe = true;
						handler.removeCallbacks(dragonAttack_thread[dragon.id]);
						return;
					}

					// The fire hit the plane
					if (dragon_fires.getX() <= plane.getX() + plane.getWidth()
							&& dragon_fires.getY() > plane.getY()
							&& dragon_fires.getY() < plane.getY()
									+ plane.getHeight()
							&& dragon_fires.getX() > 0) {

						planeExplo = true;
						
						dragon_fires.setX(-100);
						dragon.fire_position = -100;
						plane.setBackgroundResource(R.drawable.explosion);

						// Start the animation (looped playback by default).
						AnimationDrawable frameAnimation = (AnimationDrawable) plane
								.getBackground();

						frameAnimation.stop();
						frameAnimation.start();
						Runnable task1 = new Runnable() {

						    @Override
						    public void run() {
						    	gottofailed();
						    	android.os.Process.killProcess(android.os.Process.myPid());
							}
						  
						};
						// After three seconds, the worker opens Failed and ends the process.
						worker.schedule(task1, 3, TimeUnit.SECONDS);

										Toast.makeText(getBaseContext(), "Failed", Toast.LENGTH_LONG)
												.show();
									
						}

					// Next fire step in 10 ms.
					handler.postDelayed(this, 10);
				}
			};

			dragonAttack_thread[dragon.id].run();

		}

	}

	/**
	 * Order matters: advance the slot, hide and stop its previous shot, build the new one for the
	 * selected weapon, place it at the plane's nose, then start its loop.
	 */
	public void planeclick() {

		// Projectiles use a ring of 20 slots. The 21st click reuses the first click's slot, hides
		// the shot that was there and stops its pass.
		threadchoosen++;

		if (threadchoosen == 20)
			threadchoosen = 0;
		
		if(plane_fire[threadchoosen]!= null)
		plane_fire[threadchoosen].planefire.setVisibility(View.GONE);
		handler.removeCallbacks(plane_attack_threads[threadchoosen]);

		plane_fire[threadchoosen] = new PlaneFire(new ImageView(getBaseContext()),
				100, threadchoosen);

		main.addView(plane_fire[threadchoosen].planefire);
		if ("planefire".equals(sharedPreferences.getString("missile",
				"planefire"))) {

			// Shot sounds rotate through 10 MediaPlayer slots; a slot's old player is released.
			if (sound_id == 10)
				sound_id = 0;

			planefire_sound[sound_id].release();
			planefire_sound[sound_id] = MediaPlayer.create(getBaseContext(),
					R.raw.planefire);
			planefire_sound[sound_id].start();
			sound_id++;

			plane_fire[threadchoosen].planefire
					.setBackgroundResource(R.drawable.planefire);
			// Gun round is width/40 by width/80 and deals 100 damage.
			plane_fire[threadchoosen].planefire.getLayoutParams().width = screen_width / 40;
			plane_fire[threadchoosen].planefire.getLayoutParams().height = screen_width / 80;
			plane_fire[threadchoosen].stringth = 100;

		} else if ("law".equals(
				sharedPreferences.getString("missile", "planefire"))) {
			if (sound_id == 10)
				sound_id = 0;

			planefire_sound[sound_id].release();
			planefire_sound[sound_id] = MediaPlayer.create(getBaseContext(),
					R.raw.law);
			// ln 40 / ln 50 is about 0.943, so the missile sound plays at about 0.057 volume.
			float x = (float) (Math.log(40) / Math.log(50));
			planefire_sound[sound_id].setVolume(1 - x, 1 - x);
			planefire_sound[sound_id].start();
			sound_id++;
			plane_fire[threadchoosen].planefire
					.setBackgroundResource(R.drawable.missle_law);
			// Missile is width/20 by width/30 and deals 250 damage.
			plane_fire[threadchoosen].planefire.getLayoutParams().width = screen_width / 20;
			plane_fire[threadchoosen].planefire.getLayoutParams().height = screen_width / 30;
			plane_fire[threadchoosen].stringth = 250;
		}

		plane_fire[threadchoosen].planefire.setX(plane.getX() + plane.getWidth()
				+ 5);
		plane_fire[threadchoosen].firex = (plane.getX() + plane.getWidth()
				+ 5);
		// The plane is screen_height / 7 tall, so this puts the shot at the plane's mid-height.
		plane_fire[threadchoosen].planefire.setY(plane.getY() + screen_height / 7 / 2);

		plane_attack(threadchoosen);

	}

	// Main game loop: moves the dragons and checks for failure or success
	public void play() {
		// Every 120 ms the loop pins the plane at x = 10, moves each dragon 8 px left and checks
		// for an escape past the left edge and for the winning score.
		thread = new Thread() {
			@Override
			public void run() {

				plane.setX(10);

				for (Dragon dragon : dragonList) {

					// A dragon whose whole width is past the left edge fails the level.
					if (dragon.getImgView().getX() <= -dragon.getImgView()
							.getWidth()) {

						// Failed
						Runnable task1 = new Runnable() {
						    @Override
						    public void run() {
						    	gottofailed();
						    	android.os.Process.killProcess(android.os.Process.myPid());
							}
						};
						worker.schedule(task1, 3, TimeUnit.SECONDS);

								
						Toast.makeText(getBaseContext(), "Failed",
								Toast.LENGTH_LONG).show();

					}

					dragon.getImgView().setX(
							dragon.getImgView().getX() + dragon_increment);
				}

				// maxdragon + 1 is 50: 49 regular kills plus the king.
				if(score == maxdragon + 1)
				{
					Runnable task1 = new Runnable() {
					    @Override
					    public void run() {
					    	edit.putBoolean("level4", true);
							edit.commit();
					    	gotosuccess();
					    	android.os.Process.killProcess(android.os.Process.myPid());
						}
					};
					worker.schedule(task1, 3, TimeUnit.SECONDS);

							Toast.makeText(getBaseContext(),
									"Success", Toast.LENGTH_LONG).show();
					
				}
				
				// Next tick in 120 ms.
				handler.postDelayed(this, 120);
			}
		};
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Removing the loop before posting it keeps a resume from running it twice.
		handler.removeCallbacks(thread);
		handler.postDelayed(thread, 0);
	}

	private void requestNewInterstitial() {
		// Both loaders build the same request, marked with a test device.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"YOUR_TEST_DEVICE_ID").build();

		mInterstitialAd.loadAd(adRequest);
	}

	private void requestNewInterstitialsuc() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"YOUR_TEST_DEVICE_ID").build();

		mInterstitialAd_suc.loadAd(adRequest);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pending loops are cancelled, then the process is killed, so leaving this screen ends the
		// app and resets all static state on the next launch.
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

	/**
	 * Null until onCreate has run.
	 */
	public static Context getContextOfApplication() {
		return contextOfApplication;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
