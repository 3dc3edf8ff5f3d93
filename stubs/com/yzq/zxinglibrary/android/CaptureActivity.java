// Stand-in for yzq zxing-lite (not served by Maven Central): no camera scanner here, so the screen closes at once with RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static void actionStart(Activity activity, String title, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class).putExtra("title", title), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
