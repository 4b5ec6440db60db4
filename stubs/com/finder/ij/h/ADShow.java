package com.finder.ij.h;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner service, which is not rebuilt here: a banner is a plain
 * placeholder that shows, with no ad network behind it.
 */
public class ADShow {
    private static final ADShow INSTANCE = new ADShow();

    public static ADShow getInstance() {
        return INSTANCE;
    }

    public ADBanner addBanner(Activity activity, ViewGroup container, boolean show, Object listener) {
        return new ADBanner(activity, container);
    }

    public static class ADBanner {
        public int refresh;
        public boolean showClose;
        private final ViewGroup container;
        private final TextView view;

        ADBanner(Activity activity, ViewGroup container) {
            this.container = container;
            view = new TextView(activity);
            view.setText("AD");
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.YELLOW);
        }

        public void loadAd() {
            container.addView(view);
        }

        public void removeBanner() {
            container.removeView(view);
        }

        public void setRefresh(int seconds) {
            refresh = seconds;
        }

        public void setShowClose(boolean show) {
            showClose = show;
        }
    }
}
