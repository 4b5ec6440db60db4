package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's host activity, which is not rebuilt here: an ordinary
 * Activity with no renderer and no native library.
 */
public class Cocos2dxActivity extends Activity {
}
