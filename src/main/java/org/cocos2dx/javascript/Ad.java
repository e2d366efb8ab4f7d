package org.cocos2dx.javascript;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Reward videos for the game's scripts: the start, and the result handed back to them.
 */
public class Ad {
    public static boolean isCreatedNewActivity = false;

    /** 调用入口: starts the landscape or the portrait reward video for adwhere. */
    public static void showRewardVideo(String adwhere, boolean landscape) {
        Intent intent = new Intent(AppActivity.mSContext,
                landscape ? VivoVideoRewardLandscapeActivity.class : VivoVideoRewardPortraitActivity.class);
        intent.putExtra("adwhere", adwhere);
        AppActivity.mSContext.startActivity(intent);
    }

    /** Calls the game's giveReward(adwhere, result) on the GL thread: 1 rewarded, 0 closed before. */
    public static void giveReward(final String adwhere, final int result) {
        AppActivity.mSContext.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("giveReward(\"" + adwhere + "\"," + result + ")");
            }
        });
    }
}
