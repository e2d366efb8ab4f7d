/*
 * Drives NativeAd through the vivo SDK stubs under Robolectric. Each test fills
 * VivoNativeAd.served, calls a NativeAd entry point, and idles the main looper so posted work
 * runs. It then reads back the strip (the first child of the content frame's last host) and the
 * views each response was registered with. The static served list, lastParams and NativeAd's
 * refresh timer outlive a single test, so setup and teardown reset them, and tests clear served
 * between shows. Cases cover rendering, placement per type, layout per material mode, the ad mark,
 * the install button, privacy and app info, no fill, removal and the twenty-second refresh.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.yxhc.djddz.vivo.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        // The timer is stopped before the activity is built so a reload scheduled by an earlier
        // test cannot land in this one. Served is cleared because the stub serves whatever it
        // still holds.
        NativeAd.closeTimer();
        VivoNativeAd.served.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stopTimer() {
        // Stops the refresh so no reload runs after the test has finished.
        NativeAd.closeTimer();
    }

    /**
     * Builds a response with fixed text, three image URLs and a 320 by 180 size. The title carries
     * the mode, so "title 2" marks a mode-2 ad. The tests assert nothing about images loading from
     * these URLs.
     */
    private static NativeResponse response(int materialMode, int adType) {
        NativeResponse response = new NativeResponse();
        response.materialMode = materialMode;
        response.adType = adType;
        response.title = "title " + materialMode;
        response.desc = "desc";
        response.imgUrl = Arrays.asList("file:///none/a.png", "file:///none/b.png", "file:///none/c.png");
        response.imgDimensions = new int[]{320, 180};
        return response;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private ViewGroup strip() {
        // If anything else is added to the content frame after NativeAd's host, this lookup picks
        // the wrong view.
        ViewGroup host = (ViewGroup) content().getChildAt(content().getChildCount() - 1);
        return (ViewGroup) host.getChildAt(0);
    }

    /** Serves the responses, shows the strip of the given type and returns its first ad view. */
    private View show(int type, NativeResponse... responses) {
        VivoNativeAd.served.addAll(Arrays.asList(responses));
        NativeAd.showNativeAd(type);
        // Idling lets anything NativeAd posted to the main looper run before the strip is read.
        shadowOf(getMainLooper()).idle();
        return strip().getChildAt(0);
    }

    private static String text(View adView, int id) {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    private static int visibility(View adView, int id) {
        return adView.findViewById(id).getVisibility();
    }

    @Test
    public void showNativeAdRendersTheServedAdsIntoTheStrip() {
        NativeResponse first = response(-1, 1);
        // Four responses are served, but the request built for type 0 asks for three, so the stub
        // hands over only the first three. The strip therefore holds 3 views, and the first shows
        // the mode -1 title.
        View adView = show(0, first, response(3, 1), response(1, 1), response(2, 1));

        assertEquals(View.VISIBLE, strip().getVisibility());
        assertEquals(3, strip().getChildCount());
        assertEquals("title -1", text(adView, R.id.tv_title));
        assertEquals("desc", text(adView, R.id.tv_desc));
        assertSame(adView, first.registeredView);
        assertEquals("YOUR_NATIVE_POSITION_ID_3", VivoNativeAd.lastParams.posId);
        assertEquals(3, VivoNativeAd.lastParams.adCount);
    }

    @Test
    public void eachTypePlacesTheStripWithItsSizeAndGravity() {
        int[][] expected = {  // type, width dp, height dp or -px, gravity
                {1, 250, 60, Gravity.BOTTOM | Gravity.CENTER},
                {2, 305, 36, Gravity.TOP | Gravity.CENTER_HORIZONTAL},
                {7, 250, -100, Gravity.BOTTOM | Gravity.CENTER},
                {0, 200, 40, Gravity.BOTTOM | Gravity.CENTER}};
        for (int[] row : expected) {
            // Types are shown one after another on the same strip with nothing served, so only the
            // placement is checked.
            NativeAd.showNativeAd(row[0]);
            ViewGroup.LayoutParams params = strip().getLayoutParams();
            assertEquals(NativeAd.dp2px(activity, row[1]), params.width);
            // For type 7, row[2] is -100, so the expected height is 100 px taken as is. Every
            // other row goes through dp2px, for example 60 dp for type 1.
            assertEquals(row[2] < 0 ? -row[2] : NativeAd.dp2px(activity, row[2]), params.height);
            assertEquals(row[3], ((LinearLayout) strip().getParent()).getGravity());
        }
        // This is read after the last row, so it checks the 80 dp shift on the strip as type 0
        // left it.
        assertEquals(NativeAd.dp2px(activity, 80), ((View) strip().getParent()).getTranslationX(), 0);
    }

    @Test
    public void eachMaterialModeGetsItsLayout() {
        // Served is cleared between shows, so each show renders one ad. Mode 3 gets the layout
        // with a close button, 2 and 6 the image container, and 1 the multi-image row.
        assertNotNull(show(3, response(3, 1)).findViewById(R.id.iv_ad_close));
        VivoNativeAd.served.clear();
        assertNotNull(show(3, response(2, 1)).findViewById(R.id.iv_Container));
        VivoNativeAd.served.clear();
        assertNotNull(show(3, response(6, 1)).findViewById(R.id.iv_Container));
        VivoNativeAd.served.clear();
        assertNotNull(show(3, response(1, 1)).findViewById(R.id.ll_multi_image));
        VivoNativeAd.served.clear();
        show(3, response(7, 1));
        // Mode 7 is expected to get no layout at all, leaving the strip without children.
        assertEquals(0, strip().getChildCount());

        // Mode 4 is expected to use the horizontal video view and mode 5 the vertical one. The
        // chosen view must be visible, started, passed to registerView and given a media listener,
        // while the other is hidden.
        for (int mode : new int[]{4, 5}) {
            VivoNativeAd.served.clear();
            NativeResponse video = response(mode, 1);
            View adView = show(3, video);
            NativeVideoView shown = adView.findViewById(mode == 5 ? R.id.nvv_video_vertical : R.id.nvv_video);
            NativeVideoView other = adView.findViewById(mode == 5 ? R.id.nvv_video : R.id.nvv_video_vertical);
            assertEquals(View.VISIBLE, shown.getVisibility());
            assertEquals(View.GONE, other.getVisibility());
            assertTrue(shown.started);
            assertSame(shown, video.videoView);
            assertNotNull(shown.mediaListener);
        }
    }

    @Test
    public void theAdMarkFallsBackFromLogoToUrlToText() {
        // The four responses walk the fallback order: a logo bitmap is shown even when a mark URL
        // is also set, a URL alone also shows the image, mark text is used over the tag, and a tag
        // alone becomes the text.
        NativeResponse logo = response(-1, 1);
        logo.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        logo.adMarkUrl = "file:///none/mark.png";
        NativeResponse url = response(-1, 1);
        url.adMarkUrl = "file:///none/mark.png";
        NativeResponse markText = response(-1, 1);
        markText.adMarkText = "mark";
        markText.adTag = "tag";
        NativeResponse tag = response(-1, 1);
        tag.adTag = "tag";
        show(0, logo, url, markText);
        VivoNativeAd.served.clear();
        // Served is cleared, so this show gets the tag response plus a bare one. The bare one,
        // second in the strip, has no mark fields and should show the default text.
        View defaultText = show(0, tag, response(-1, 1));

        for (NativeResponse image : new NativeResponse[]{logo, url}) {
            assertEquals(View.VISIBLE, visibility(image.registeredView, R.id.iv_ad_mark_logo));
            assertEquals(View.GONE, visibility(image.registeredView, R.id.tv_ad_mark_text));
        }
        assertEquals(View.GONE, visibility(markText.registeredView, R.id.iv_ad_mark_logo));
        assertEquals("mark", text(markText.registeredView, R.id.tv_ad_mark_text));
        assertEquals("tag", text(defaultText, R.id.tv_ad_mark_text));
        assertEquals("广告", text(strip().getChildAt(1), R.id.tv_ad_mark_text));
    }

    @Test
    public void theInstallButtonFollowsStatusAndAdType() {
        // The index follows appStatus: 0 expects the install background, 1 the open background and
        // 2 the detail background.
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int status = 0; status < 3; status++) {
            NativeResponse app = response(1, 2);
            app.appStatus = status;
            VivoNativeAd.served.clear();
            Button button = show(0, app).findViewById(R.id.btn_install);
            assertEquals(backgrounds[status], shadowOf(button.getBackground()).getCreatedFromResId());
        }

        VivoNativeAd.served.clear();
        // Mode 6 with adType 8 is expected to hide both the button and the plain title, with the
        // title text moving to the app title view.
        View noButton = show(0, response(6, 8));
        assertEquals(View.GONE, visibility(noButton, R.id.btn_install));
        assertEquals(View.GONE, visibility(noButton, R.id.tv_title));
        assertEquals("title 6", text(noButton, R.id.tv_app_title));

        VivoNativeAd.served.clear();
        // adType 1 hides the app info block and keeps the plain title.
        View noAppInfo = show(0, response(2, 1));
        assertEquals(View.GONE, visibility(noAppInfo, R.id.ll_app_info));
        assertEquals("title 2", text(noAppInfo, R.id.tv_title));
    }

    @Test
    public void largeImageWithAdTypeTwoAddsPrivacyAndFiveElements() {
        // Both responses are large-image ads of adType 2. This combination is expected to bind a
        // privacy view and append a five-element block as the image container's last child.
        NativeResponse withApp = response(2, 2);
        withApp.appMiitInfo = new AppElement("Game", "1.2", 52000, "Maker");
        NativeResponse withoutApp = response(2, 2);
        show(0, withApp, withoutApp);

        assertNotNull(withApp.privacyLayout);
        ViewGroup block = lastChild(withApp);
        // The name, version and size share the first line and the developer takes the second. The
        // expected 50 equals 52000 / 1024 with the fraction dropped, and the version gets a V
        // prefix.
        assertEquals("Game V1.2 50MB", ((TextView) block.getChildAt(0)).getText().toString());
        assertEquals("Maker", ((TextView) block.getChildAt(1)).getText().toString());
        // Without app info, both lines are still present but expected to be empty.
        ViewGroup empty = lastChild(withoutApp);
        assertEquals("", ((TextView) empty.getChildAt(0)).getText().toString());
        assertEquals("", ((TextView) empty.getChildAt(1)).getText().toString());
    }

    private static ViewGroup lastChild(NativeResponse response) {
        ViewGroup container = response.registeredView.findViewById(R.id.iv_Container);
        // This lookup only works while the five-element block is the container's last child.
        return (ViewGroup) container.getChildAt(container.getChildCount() - 1);
    }

    @Test
    public void noFillOrANullFirstAdShowsNothing() {
        // With no responses added, served stays empty and the stub answers no fill.
        show(0);
        assertEquals(View.GONE, strip().getVisibility());
        // A null is served as the only item, and the strip is expected to stay hidden with no
        // views.
        show(0, (NativeResponse) null);
        assertEquals(View.GONE, strip().getVisibility());
        assertEquals(0, strip().getChildCount());
    }

    @Test
    public void removeAdHidesAndEmptiesTheStrip() {
        show(1, response(-1, 1));
        NativeAd.removeAd();
        assertEquals(View.GONE, strip().getVisibility());
        assertEquals(0, strip().getChildCount());
    }

    @Test
    public void timeRefreshReloadsEveryTwentySecondsOnlyWhileVisible() {
        show(0, response(-1, 1));
        // Calling timeRefresh twice is expected not to bring the first reload forward: nothing new
        // at 19 s, and a new request by 20 s.
        NativeAd.timeRefresh();
        NativeAd.timeRefresh();
        NativeAdParams shown = VivoNativeAd.lastParams;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertSame(shown, VivoNativeAd.lastParams);
        int hosts = content().getChildCount();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(shown, VivoNativeAd.lastParams);
        // An unchanged host count means a reload reuses the existing host instead of adding
        // another.
        assertEquals(hosts, content().getChildCount());

        NativeAd.removeAd();
        NativeAdParams hidden = VivoNativeAd.lastParams;
        // While the strip is hidden, a reload that comes due is expected to be skipped, so
        // lastParams stays the same object.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertSame(hidden, VivoNativeAd.lastParams);

        // Served still holds the response from the first show, so this shows the strip again.
        // After closeTimer, no reload should come even after 60 s.
        show(0);
        NativeAd.closeTimer();
        NativeAdParams stopped = VivoNativeAd.lastParams;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertSame(stopped, VivoNativeAd.lastParams);
    }

    @Test
    public void tinyImageCloseHidesTheAdAndRestartsTheWait() {
        View adView = show(0, response(3, 1));
        NativeAd.timeRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The close comes 15 s into the wait and hides the strip.
        adView.findViewById(R.id.iv_ad_close).performClick();
        assertEquals(View.GONE, strip().getVisibility());

        // Served still holds the tiny-image response, so this renders it again. No request at 19 s
        // from here means the wait restarted rather than reloading when the old wait's last 5 s
        // ran out.
        show(0);
        NativeAdParams shown = VivoNativeAd.lastParams;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertSame(shown, VivoNativeAd.lastParams);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(shown, VivoNativeAd.lastParams);
    }
}
