package com.finder.ij.h.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's splash screen, which is not rebuilt here. It shows the splash and
 * logo that the subclass gives; with no ad network to fetch a splash ad from, the ad fails at
 * once and the subclass goes on.
 */
public abstract class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(getBackgroundColor());
        addImage(layout, getSplashDrawable());
        if (showLogo() && getLogoDrawable() != null) {
            addImage(layout, getLogoDrawable());
        }
        setContentView(layout);
        gotoActivity(true);
    }

    private void addImage(FrameLayout layout, Drawable drawable) {
        ImageView image = new ImageView(this);
        image.setImageDrawable(drawable);
        layout.addView(image);
    }

    protected abstract boolean showLogo();

    protected abstract Drawable getLogoDrawable();

    protected abstract Drawable getSplashDrawable();

    protected abstract void gotoActivity(boolean isAdError);

    protected abstract int getBackgroundColor();
}
