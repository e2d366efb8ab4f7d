/*
 * Runs the reward video path end to end under Robolectric. The intent from Ad.showRewardVideo is
 * checked and then built into the reward activity, which drives the stubbed
 * UnifiedVivoRewardVideoAd. The SDK callbacks are then fired by hand, and the scripts the bridge
 * stub logged are read back. Expected results are giveReward with 1 after verify then close, 0
 * after a close alone, and no call at all on a failure.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private AppActivity app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Starts the reward video as the game's scripts do and returns its activity, created. */
    private Activity startRewardVideo(String adwhere, boolean landscape, Class<? extends Activity> expected) {
        // Robolectric records started intents instead of opening them, so the activity is built
        // from the captured intent to run its creation with the adwhere extra.
        Ad.showRewardVideo(adwhere, landscape);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertEquals(adwhere, intent.getStringExtra("adwhere"));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The scripts that reached the game through the bridge. */
    private static List<String> scripts() {
        // The stub's GL thread is the UI thread, so idling first runs the Runnables that
        // runOnGLThread posted before the log is read.
        shadowOf(getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void portraitVideoRewardsTheGameOnce() {
        Activity video = startRewardVideo("double", false, VivoVideoRewardPortraitActivity.class);
        UnifiedVivoRewardVideoAd ad = UnifiedVivoRewardVideoAd.latest;
        // The orientation is 1 for portrait and 2 for landscape. Loading through the stub answers
        // ready at once, so creating the activity is expected to show the ad once and send a win
        // notice of 0.
        assertEquals(1, ad.params.splashOrientation);
        assertEquals(1, ad.shows);
        assertEquals(Integer.valueOf(0), ad.winPrice);

        ad.listener.onRewardVerify();
        ad.listener.onAdClose();
        assertTrue(video.isFinishing());
        assertEquals(List.of("giveReward(\"double\",1)"), scripts());
    }

    @Test
    public void landscapeVideoUsesOrientationTwo() {
        startRewardVideo("revive", true, VivoVideoRewardLandscapeActivity.class);
        assertEquals(2, UnifiedVivoRewardVideoAd.latest.params.splashOrientation);
        assertEquals(1, UnifiedVivoRewardVideoAd.latest.shows);
    }

    @Test
    public void giveRewardRunsTheGamesFunctionOnTheGlThread() throws InterruptedException {
        Thread scriptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Ad.giveReward("coins", 0);
            }
        });
        scriptThread.start();
        scriptThread.join();
        // Called from another thread, the script is only posted, so nothing is logged until
        // scripts() idles the looper.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals(List.of("giveReward(\"coins\",0)"), scripts());
    }

    @Test
    public void closingBeforeTheRewardReportsZeroAndFailuresReportNothing() {
        Activity closed = startRewardVideo("double", false, VivoVideoRewardPortraitActivity.class);
        // A close without a verify is expected to finish the activity and report 0.
        UnifiedVivoRewardVideoAd.latest.listener.onAdClose();
        assertTrue(closed.isFinishing());
        assertEquals(List.of("giveReward(\"double\",0)"), scripts());

        Activity noAd = startRewardVideo("double", false, VivoVideoRewardPortraitActivity.class);
        UnifiedVivoRewardVideoAd.latest.listener.onAdFailed(new VivoAdError(402, "no ad"));
        assertTrue(noAd.isFinishing());
        Activity brokenVideo = startRewardVideo("double", false, VivoVideoRewardPortraitActivity.class);
        UnifiedVivoRewardVideoAd.latest.mediaListener.onVideoError(new VivoAdError(403, "broken"));
        assertTrue(brokenVideo.isFinishing());
        assertEquals("没有视频可查看，请稍后再来哦！", ShadowToast.getTextOfLatestToast());
        // Both the load failure and the video error finish the activity with the same toast, so
        // two toasts are expected and only the earlier 0 result is logged.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, scripts().size());
    }

    @Test
    public void withoutAdwhereNullIsHandedOn() {
        // Built without an intent, adwhere is null, and string concatenation writes it into the
        // script as null.
        Activity video = Robolectric.buildActivity(VivoVideoRewardPortraitActivity.class).setup().get();
        UnifiedVivoRewardVideoAd.latest.listener.onRewardVerify();
        assertTrue(video.isFinishing());
        assertEquals(List.of("giveReward(\"null\",1)"), scripts());
    }
}
