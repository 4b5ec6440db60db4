/*
 * Configures the inherited splash screen: a logo is enabled but no logo drawable is supplied, the
 * splash image comes from a bundled drawable, and the background is transparent. When the base
 * class asks to move on, it opens StarsMainActivity whatever isAdError says.
 */
package jp.co.zenrerix.hunter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.zenrerix.android.SUBARU.R;

public class SplashActivity extends com.finder.ij.h.splash.SplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("==========", "ffee");
        super.onCreate(savedInstanceState);
    }

    /**
     * 是否显示logo
     */
    @Override
    protected boolean showLogo() {
        return true;
    }

    @Override
    protected Drawable getLogoDrawable() {
        return null;
    }

    @Override
    protected Drawable getSplashDrawable() {
        return getResources().getDrawable(R.drawable.splash_holder);
    }

    @Override
    protected void gotoActivity(boolean isAdError) {

        startActivity(new Intent(this, StarsMainActivity.class));
        // finish() drops the splash from the back stack, so Back from the game does not return to
        // it.
        finish();
    }

    /**
     * Splash页面背景色, 设为透明
     */
    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#00ffffff");
    }


}
