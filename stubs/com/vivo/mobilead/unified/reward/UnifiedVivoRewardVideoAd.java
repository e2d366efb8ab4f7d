// Stand-in for the vivo ad SDK, which no registry serves: a reward video ad. Loading answers ready, showing answers
// shown and the video's start; the viewer's part (reward, close, failure) is left to whoever holds the
// latest ad and its listeners.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    public static UnifiedVivoRewardVideoAd latest;

    public final AdParams params;
    public final UnifiedVivoRewardVideoAdListener listener;
    public MediaListener mediaListener;
    /** The price of the latest win notification, null before any. */
    public Integer winPrice;
    public int shows;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
        latest = this;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        listener.onAdReady();
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void showAd(Activity activity) {
        shows++;
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }
}
