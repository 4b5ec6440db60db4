/*
 * Lazily creates one shared Admgr. Show_GDT opens VideoActivity for a result under
 * StarsMainActivity.Video_REQ_Code_GDT, so the reward is handled wherever that activity's results
 * arrive.
 */
package jp.co.zenrerix.hunter;

import android.app.Activity;
import android.content.Intent;

import com.finder.ij.h.VideoActivity;

/**
 * The ads shared by the game screen; the rewarded video's result comes back to
 * StarsMainActivity.onActivityResult.
 */
public class Admgr {
    public static Admgr m_gdt;

    public static Admgr instance() {
        if (m_gdt == null) {
            m_gdt = new Admgr();
        }
        return m_gdt;
    }

    public void Show_GDT(int adId, int type) {
        // StarsMainActivity.activity must already hold the game screen, or this call throws a
        // NullPointerException.
        Activity activity = StarsMainActivity.activity;
        activity.startActivityForResult(new Intent(activity, VideoActivity.class), StarsMainActivity.Video_REQ_Code_GDT);
    }
}
