package net.jallato.daban.dragons_attack;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by a level when it is lost.
 */
public class Failed extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.failed);
    }
}
