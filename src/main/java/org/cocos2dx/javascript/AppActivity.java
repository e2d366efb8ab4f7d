package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the engine's activity, kept in mSContext for the ad code and the reward
 * activities' toasts.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity mSContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSContext = this;
        NativeAd.init(this);
    }
}
