/*
 * Checks through Robolectric that the app's launch intent opens AppActivity, that creating the
 * activity stores it in mSContext, and that a native ad shown right afterwards, with nothing
 * served, leaves the strip it adds hidden and empty.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherIntentStartsAppActivityReadyToShowNativeAds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        assertSame(activity, AppActivity.mSContext);

        // Nothing is added to VivoNativeAd.served here, so this request is expected to meet no
        // fill.
        NativeAd.showNativeAd(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The host is expected to be the last view added to the content frame, with the strip as
        // its first child.
        ViewGroup host = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup strip = (ViewGroup) host.getChildAt(0);
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(0, strip.getChildCount());
    }
}
