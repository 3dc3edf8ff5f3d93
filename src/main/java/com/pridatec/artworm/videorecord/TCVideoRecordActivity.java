package com.pridatec.artworm.videorecord;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Short-video recorder (for "合拍", duet with a downloaded video). Recording needs the camera and
 * the video SDK, which this build does not have, so it tells the user and closes with
 * RESULT_CANCELED.
 */
public class TCVideoRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "视频录制不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
