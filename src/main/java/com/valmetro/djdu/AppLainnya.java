package com.valmetro.djdu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by Back on Main. Its exit button returns result 1, which closes Main; Back here
 * finishes without that result, so Main stays.
 */
public class AppLainnya extends Activity {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.applainnya);
        findViewById(R.id.keluar).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
    }
}
