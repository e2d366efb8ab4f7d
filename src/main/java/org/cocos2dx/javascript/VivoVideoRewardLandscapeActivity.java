/*
 * Runs one landscape rewarded video per launch and reports the result back through Ad.giveReward.
 * onCreate reads the "adwhere" extra, builds the ad parameters and starts a load. When the SDK
 * reports the ad ready, the listener shows it once, because isLoadAndShow is cleared on first use.
 * A verified reward passes 1 and finishes the activity, and a close without verification passes 0.
 * Load or playback errors show a toast and finish without reporting anything.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VivoVideoRewardLandscapeActivity extends Activity {
    /**
     * Placement id given to AdParams.Builder; the portrait activity uses a separate one.
     */
    private static final String RWD_AD_HORIZONTAL_TAG_ID = "YOUR_RWD_AD_HORIZONTAL_TAG_ID";
    private static final String TAG = VivoVideoRewardLandscapeActivity.class.getSimpleName();

    /**
     * Static, so every instance of this class shares it; onAdReady resets it and onRewardVerify
     * sets it, which lets onAdClose tell a finished video from an early close.
     */
    private static boolean adIsFinish = false;
    /**
     * Placement string taken from the launching intent and forwarded unchanged with each reward
     * report; it is null if the extra is absent.
     */
    private String radwhere;

    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private AdParams adParams;
    /**
     * Set by initAdParams just before loading; it guards onAdReady so that a second ready callback
     * does not show the ad again.
     */
    private boolean isLoadAndShow = false;


    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            // Clears any true value left by an earlier ad, since the flag is static.
            adIsFinish = false;
            if (isLoadAndShow) {
                isLoadAndShow = false;
                showAd();
            }
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            adIsFinish = true; // 视频完成播放了
            // The reward is reported here, so when onAdClose sees the flag set it does not report
            // again with 0.
            Ad.giveReward(radwhere, 1);
            finish();
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            // 此时有可能是完成播放了，也有可能是X掉了
            if (!adIsFinish) {
                // Reached when the user closes before verification, for example with the flag
                // still false from onAdReady, which gives a report of 0.
                Ad.giveReward(radwhere, 0);
            }
            finish();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            Toast.makeText(AppActivity.mSContext, "没有视频可查看，请稍后再来哦！", Toast.LENGTH_LONG).show();
            // A load failure reports no reward; the activity just ends.
            finish();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            Toast.makeText(AppActivity.mSContext, "没有视频可查看，请稍后再来哦！", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };

    private void handlerBidding() {
        // Sends a win notification with argument 0 to the SDK before each show.
        vivoRewardVideoAd.sendWinNotification(0);
    }

    void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder(RWD_AD_HORIZONTAL_TAG_ID);
        builder.setSplashOrientation(2); // 横屏
        adParams = builder.build();

        // Must be set before requestAd, because onAdReady reads it to decide whether to show.
        isLoadAndShow = true;
        requestAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Raised on every creation; this class never resets it.
        Ad.isCreatedNewActivity = true;
        super.onCreate(savedInstanceState);

        radwhere = getIntent().getStringExtra("adwhere");
        initAdParams();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求vivo激励视频广告并进行加载
     */

    public void requestAd() {
        // Builds a new ad object on each call and replaces any earlier one; both listeners are
        // attached before loadAd so they are in place when loading starts.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, adParams, rewardVideoAdListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }


    /**
     * 展示已加载的广告
     */

    void showAd() {
        // Null only if showAd runs before requestAd, in which case nothing happens.
        if (null != vivoRewardVideoAd) {
            handlerBidding();
            vivoRewardVideoAd.showAd(this);
        }
    }
}
