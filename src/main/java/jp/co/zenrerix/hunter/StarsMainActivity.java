/*
 * Hosts the Cocos2d-x game and links it to native code, Umeng analytics, banner and video ads, and
 * a store link. onCreate stores the static activity reference, initializes Umeng, touches Admgr,
 * then adds a bottom-centred banner container and loads a banner into it. Pause and resume switch
 * the banner refresh between 0 and 30, and destroy removes the banner. Native code sends command
 * strings to MrNCallJava, and Java answers through MrNCallC with an index. A finished video
 * reported to onActivityResult goes through Payhandler, which calls MrNCallC(1).
 */
package jp.co.zenrerix.hunter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.finder.ij.h.ADShow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxActivity;

public class StarsMainActivity extends Cocos2dxActivity {
    /**
     * Static so MrNCallJava can reach the running instance; it is set in onCreate, so static calls
     * made before then see null.
     */
    public static Activity activity;
    /**
     * Implemented in native code; what each index means is decided there.
     */
    public static native void MrNCallC(int Index);
    private OnResumeListener onResumeListener=null;
    boolean isover=false;
    /**
     * onActivityResult compares against this code; results with any other request code are ignored
     * here.
     */
    static final int Video_REQ_Code_GDT = 215733;
    public static final String m_VideoError = "videoError";
    public static final String m_VideoFinish = "videoFinish";
    String url = "https://d.taptap.com/taptap/dispatch?uri=%2Fapp%3Fapp_id%3D74729%26style%3D0%26source%3Douter%257Ctaptap";
    boolean TapTapInstalled=false;
    final String appId = "134487";
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only one listener is held, and a new one replaces the old; it runs at the end of onResume,
     * after the superclass resume.
     */
    public void setOnResumeListener(OnResumeListener listener) {
        onResumeListener = listener;
    }

    public interface OnResumeListener {
        void onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        UMConfigure.init(this,null,null,UMConfigure.DEVICE_TYPE_PHONE,null);
        Admgr.instance();

        // With 0,0 the container wraps its content; this must run before F_showBanner_GDT because
        // getBanner passes bannerContainer to the ad library.
        F_InitBannerGDT(0,0);
        F_showBanner_GDT();
    }


    @Override
    protected void onDestroy() {
        if (null != bv){
            Log.d("Mr.N", "-------------------removeBanner");
            bv.removeBanner();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);

        if (null != bv){
            Log.d("Mr.N", "-------------------setRefresh-0");
            // Refresh is 0 while paused; onResume restores 30, the same value getBanner sets.
            bv.setRefresh(0);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);

        if (null != bv){
            Log.d("Mr.N", "-------------------setRefresh-30");
            bv.setRefresh(30);
        }

        super.onResume();
        if (null != onResumeListener){
            onResumeListener.onResume();
        }
    }
    ViewGroup bannerContainer;
    ADShow.ADBanner bv;
    public void F_InitBannerGDT(int ad_w,int ad_h){
        FrameLayout.LayoutParams adParams;
        // Any non-positive dimension selects WRAP_CONTENT; otherwise the size is 600x50 dp, and
        // ad_w and ad_h only choose the branch.
        if(ad_w<=0||ad_h<=0){
            adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }else{
            adParams = new FrameLayout.LayoutParams(dip2px(this, 600), dip2px(this, 50));
        }
        adParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        bannerContainer = new FrameLayout(this);
        this.addContentView(bannerContainer, adParams);
    }

    /**
     * Converts dp to pixels with the display metrics; at density 2.0, 50 dp gives 100 px,
     * truncated by the int cast.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public void F_showBanner_GDT(){
        // Errors from creating or loading the banner are printed and swallowed, so the game keeps
        // running without a banner.
        try {
            getBanner().loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private ADShow.ADBanner getBanner() throws Exception {
        // Removes any existing banner first so only one is attached to the container; a failure
        // while removing it is logged and creation continues.
        if (null != bv){
            try {
                bv.removeBanner();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        bv = ADShow.getInstance().addBanner(this, bannerContainer, true, null);
        bv.setRefresh(30);
        bv.setShowClose(false);
        return bv;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Video_REQ_Code_GDT) {
            if (null != data) {
                String result = data.getExtras().getString("result");
                // Only the videoFinish result starts the reward path; videoError is just logged.
                if (null != result && result.equals(m_VideoFinish)) {
                    //success
                    Log.d("Mr.N", "-------------------m_VideoFinish");
                    // The native reward call runs later, when Payhandler processes the message,
                    // rather than inside onActivityResult.
                    Payhandler.sendEmptyMessage(0);
                } else if(null != result && result.equals(m_VideoError)){
                    //videoError
                    Log.d("Mr.N", "-------------------m_VideoError");
                }
            }
        }
    }


    // 由native层调用, 根据type执行对应操作
    public static void  MrNCallJava(String type){
        // Each command is compared separately, so an unknown string does nothing; ShowVideo asks
        // Admgr for an ad only while a network is available.
        if(type.equals("ShowVideo")){
            if(isNetworkConnected(activity))
                Admgr.m_gdt.Show_GDT(102,2);
        }

        if(type.equals("Quit"))
         MrNCallC(50);
        if(type.equals("TapTap")){
            Log.d("Mr.N", "-------------------dotap");
            ((StarsMainActivity) activity)._DoCallTaptap();
        }

        if(type.equals("start")){
            Log.d("Mr.N", "-------------------start");
            MrNCallC(98);
        }
    }

    private void _DoCallTaptap(){
        // Opens the installed store app directly; without it, opens the web link with whatever
        // handles ACTION_VIEW.
        if(taptapInstalled()){
            openTaptapApp();
        }else{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

    }

    private boolean taptapInstalled(){
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, so the catch is
            // the not-installed path and the method returns the field's current value.
            if (getPackageManager().getPackageInfo("com.taptap", 0) != null) {
                TapTapInstalled = true;
            }
        }catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TapTapInstalled;
    }
    private void openTaptapApp(){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("taptap://taptap.com/app?app_id=" + appId + "&source=outer")));
    }

    public static void MrNCallC_(){

    }

    /**
     * True only when a context is given, an active network exists and it reports available; no
     * active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Ignores the message content: every message it handles calls MrNCallC(1).
     */
    static Handler Payhandler = new Handler() {


        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            Log.d("qygad", "-------------------showYCad");
            MrNCallC(1);
        }
    };



}
