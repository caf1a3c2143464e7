package net.jallato.daban.dragons_attack;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by a level when it is won.
 */
public class Success extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success);
    }
}
