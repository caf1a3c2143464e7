/*
 * Builds the level picker. It saves the screen size and the unlock flags for levels 1 to 6, sizes
 * twelve level buttons and shows locked ones with a lock image. It then wires each button either
 * to its level screen or to a web page. Level screens are looked up by name at tap time, so each
 * button number must match a class named Level plus that number.
 */
package net.jallato.daban.dragons_attack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class Menu extends Activity {
    /**
     * Indexed 1 to 12 to match the level numbers; slot 0 stays empty.
     */
    Button[] level = new Button[13];
    int screen_height, screen_width;
    private SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screen_width = size.x;
        screen_height = size.y;

        sharedPreferences = getSharedPreferences("dragon_data",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit=sharedPreferences.edit();
        edit.putInt("screen_width", screen_width);
        edit.putInt("screen_height", screen_height);
        // These flags are set to true on every launch, so levels 1 to 6 always show as open here.
        edit.putBoolean("level1", true);
        edit.putBoolean("level2", true);
        edit.putBoolean("level3", true);
        edit.putBoolean("level4", true);
        edit.putBoolean("level5", true);
        edit.putBoolean("level6", true);
        edit.commit();

        level[1] = findViewById(R.id.level1);
        level[2] = findViewById(R.id.level2);
        level[3] = findViewById(R.id.level3);
        level[4] = findViewById(R.id.level4);
        level[5] = findViewById(R.id.level5);
        level[6] = findViewById(R.id.level6);
        level[7] = findViewById(R.id.level7);
        level[8] = findViewById(R.id.level8);
        level[9] = findViewById(R.id.level9);
        level[10] = findViewById(R.id.level10);
        level[11] = findViewById(R.id.level11);
        level[12] = findViewById(R.id.level12);
        // Starts at 2, so button 1 keeps the background from the layout.
        for (int i =2; i <= 12; i++) {
            if ((sharedPreferences.getBoolean("level" + i, false))==false) {
                    level[i].setBackgroundResource(R.drawable.locked);
            } else {
                level[i].setBackgroundResource(R.drawable.menu_btn);

            }
        }
        for(int i=1;i<=12;i++) {
            // Each button is an eighth of the screen tall and a tenth wide; a 1200 by 800 screen
            // gives 100 by 120.
            level[i].getLayoutParams().height=(screen_height)/8;
            level[i].getLayoutParams().width=(screen_width)/10;
            level[i].requestLayout();
        }
        // Only levels 1 to 8 can open a level screen, and only while their flag is true; a locked
        // button gets no listener, so tapping it does nothing.
        for (int i = 1; i <= 8; i++) {
            if (sharedPreferences.getBoolean("level" + i, false)) {
                // A fixed copy of i for the listener to capture, since i itself keeps changing.
                final int levelNumber = i;
                level[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        try {
                            Intent intent = new Intent(Menu.this,
                                    Class.forName("net.jallato.daban.dragons_attack.Level"+levelNumber));
                            startActivity(intent);

                        }catch (ClassNotFoundException e){
                            e.printStackTrace();
                        }

                    }

                });
            }

        }
        // Buttons 9 to 12 always open the same web page through a view intent, whatever their lock
        // state.
        for (int i = 9; i <= 12; i++) {
            level[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }

            });
        }

    }
}
