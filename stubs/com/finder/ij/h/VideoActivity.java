package com.finder.ij.h;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK's rewarded-video screen, which is not rebuilt here: with no ad network
 * it plays nothing and at once reports the video as finished.
 */
public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("result", "videoFinish"));
        finish();
    }
}
