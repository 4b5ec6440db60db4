/*
 * Runs the splash and game screens under Robolectric with the native bridge shadowed. The tests
 * check banner placement and lifecycle, the native indices that MrNCallJava commands send back,
 * rewarded-video payout, TapTap routing and the resume listener. Each test starts with a freshly
 * set-up screen and an empty call log.
 */
package jp.co.zenrerix.hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StarsMainActivityTest.NativeGame.class)
public class StarsMainActivityTest {

    /** Stands in for the game's native library: records what MrNCallC receives. */
    @Implements(StarsMainActivity.class)
    public static class NativeGame extends ShadowActivity {
        /**
         * The log is static, so every screen instance and every test shares the one list.
         */
        static final List<Integer> calls = new ArrayList<>();

        /**
         * Replaces the static MrNCallC, so no native library is loaded and each index is appended
         * in call order.
         */
        @Implementation
        protected static void MrNCallC(int index) {
            calls.add(index);
        }
    }

    private ActivityController<StarsMainActivity> controller;
    private StarsMainActivity game;

    @Before
    public void startGame() {
        // Without this, calls from earlier tests would still be in the log.
        NativeGame.calls.clear();
        // setup() takes the activity through create, start and resume, so each test begins on a
        // resumed, visible screen.
        controller = Robolectric.buildActivity(StarsMainActivity.class).setup();
        game = controller.get();
    }

    @Test
    public void splashOpensGameScreenWithBanner() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StarsMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building from the splash's own intent shows that the screen it hands over to already has
        // its banner.
        StarsMainActivity opened = Robolectric.buildActivity(StarsMainActivity.class, next).setup().get();
        assertEquals(1, opened.bannerContainer.getChildCount());
    }

    @Test
    public void gameScreenKeepsOneBannerAtTheBottom() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) game.bannerContainer.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);
        // A second show call must not add a second banner view.
        game.F_showBanner_GDT();
        assertEquals(1, game.bannerContainer.getChildCount());
        // Pausing sets the banner's refresh to 0 and resuming sets it back to 30; both are read
        // through the refresh field.
        controller.pause();
        assertEquals(0, game.bv.refresh);
        controller.resume();
        assertEquals(30, game.bv.refresh);
        controller.pause().stop().destroy();
        assertEquals(0, game.bannerContainer.getChildCount());
    }

    @Test
    public void positiveBannerSizeIsFixed() {
        // Positive arguments give a fixed 600 by 50 dp, scaled by density: at 1.5 that is 900 by
        // 75 pixels.
        game.F_InitBannerGDT(1, 1);
        float density = game.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(600 * density), game.bannerContainer.getLayoutParams().width);
        assertEquals(Math.round(50 * density), game.bannerContainer.getLayoutParams().height);
    }

    @Test
    public void quitAndStartAnswerNativeCode() {
        // Quit answers 50, start answers 98 and an unknown command sends nothing, so the log holds
        // exactly [50, 98].
        StarsMainActivity.MrNCallJava("Quit");
        StarsMainActivity.MrNCallJava("start");
        StarsMainActivity.MrNCallJava("unknown");
        assertEquals(List.of(50, 98), NativeGame.calls);
    }

    @Test
    public void finishedVideoRewardsNativeCode() {
        StarsMainActivity.MrNCallJava("ShowVideo");
        // Robolectric records the video screen without running it, so its results are fed back by
        // hand below.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(StarsMainActivity.Video_REQ_Code_GDT, started.requestCode);
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", StarsMainActivity.m_VideoError));
        // Runs tasks posted to the main looper, so a reward sent from such a task is logged before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // An error result pays nothing; only the finish result below sends index 1.
        assertEquals(List.of(), NativeGame.calls);
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", StarsMainActivity.m_VideoFinish));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), NativeGame.calls);
    }

    @Test
    public void videoIsDroppedOffline() {
        // With no active network, ShowVideo starts no activity.
        shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        StarsMainActivity.MrNCallJava("ShowVideo");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void tapTapOpensTheAppOrTheWebPage() {
        StarsMainActivity.MrNCallJava("TapTap");
        // Without the com.taptap package installed, the address in game.url is opened.
        assertEquals(game.url, shadowOf(game).getNextStartedActivity().getDataString());
        PackageInfo tapTap = new PackageInfo();
        tapTap.packageName = "com.taptap";
        // Once the package manager knows the package, the same command opens the taptap scheme URI
        // instead.
        shadowOf(game.getPackageManager()).installPackage(tapTap);
        StarsMainActivity.MrNCallJava("TapTap");
        assertEquals("taptap://taptap.com/app?app_id=134487&source=outer",
                shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void resumeListenerIsTold() {
        List<String> told = new ArrayList<>();
        game.setOnResumeListener(() -> told.add("resumed"));
        // The resume from setup() ran before the listener was set, so only this one is recorded.
        controller.pause().resume();
        assertEquals(List.of("resumed"), told);
    }
}
