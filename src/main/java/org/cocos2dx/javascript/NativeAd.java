/*
 * Shows native ads from the ad SDK over the game's activity in one of several placements. A caller
 * sets the activity with init. showNativeAd then picks a placement type, rebuilds a host layout
 * around a hidden FrameLayout, builds request parameters and starts a load. The shared listener's
 * success callback stores the returned responses, and showAd renders each one into that
 * FrameLayout with a layout chosen by its material mode. All state is static, so there is one slot
 * at a time, and each showNativeAd call replaces the previous one; a Handler-driven loop can
 * repeat the request every 20 seconds while the slot is visible.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.e.a.t;

import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AppElement;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.yxhc.djddz.vivo.R;

import java.util.List;

public class NativeAd {

    private static final String TAG = "NativeAd";
    /**
     * Activity set by init; every view, inflater, resource lookup and SDK request below uses it,
     * so init must run before showNativeAd.
     */
    private static Activity mContext = null;
    /**
     * Placement chosen by the last showNativeAd call: 0, 1 and 2 pick fixed sizes and gravities in
     * initView, and any other value falls to the default branch; the refresh loop reuses it.
     */
    private static int type = 0;
    /**
     * Ad position IDs; only index 2 is passed to the request builder in initAdParams.
     */
    private static String[] PosID = new String[]{
            "YOUR_NATIVE_POSITION_ID_1",
            "YOUR_NATIVE_POSITION_ID_2",
            "YOUR_NATIVE_POSITION_ID_3",
            "YOUR_NATIVE_POSITION_ID_4",
            "YOUR_NATIVE_POSITION_ID_5",
            "YOUR_NATIVE_POSITION_ID_6"
    };

    /**
     * Slot that receives rendered ads; it is wrapped in a full-screen LinearLayout host and stays
     * GONE until showAd makes it visible.
     */
    private static FrameLayout llContainer;
    /**
     * Recreated on each showNativeAd call by initAdParams, then configured and built in loadAd.
     */
    private static NativeAdParams.Builder builder;
    private static NativeAdParams adParams;
    private static VivoNativeAd vivoNativeAd;

    // 原生广告返回的集合
    private static List<NativeResponse> nativeResponseList;

    /**
     * Holds the last five-element panel built; each addFiveElement call replaces it.
     */
    private static LinearLayout mFiveLayout;
    private static FrameLayout.LayoutParams mLogoLayout;
    /**
     * Player of the most recently rendered video ad; a later video ad overwrites it, and the
     * pause, start and release helpers act only on this one.
     */
    private static NativeVideoView videoView;

    /**
     * Runs the refresh runnable; closeTimer removes it from this handler's queue.
     */
    private static Handler handler = new Handler();
    /**
     * Non-null exactly while a refresh loop is scheduled; timeRefresh treats null as "not
     * running", so closeTimer must reset it before a new loop can start.
     */
    private static Runnable runnable = null;

    /**
     * Stores the activity only; no view or request is created until showNativeAd.
     */
    public static void init(Activity self) {
        mContext = self;
    }

    // 初始化页面
    protected static void initView() {
        // 先移除旧的
        removeAd();
        // The previous slot's parent is the LinearLayout host added by the last initView; removing
        // that host from its own parent keeps repeated showNativeAd calls from stacking hosts on
        // the content view.
        if (llContainer != null) {
            View oldHost = (View) llContainer.getParent();
            ((ViewGroup) oldHost.getParent()).removeView(oldHost);
        }

        // New host fills the content area, and its gravity positions the slot inside it.
        LinearLayout linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams paramsT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llContainer = new FrameLayout(mContext);
        llContainer.setVisibility(View.GONE);

        int width;
        int height;
        // Placement sizes, e.g. at density 2.0 type 0 gives a 400 x 80 px slot at bottom centre,
        // moved 160 px right by the translation; type 1 is larger and centred, and type 2 sits at
        // the top.
        if (NativeAd.type == 0) {
            width = dp2px(mContext, 200);
            height = dp2px(mContext, 40);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            linearLayout.addView(llContainer, layoutParams);
            linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            linearLayout.setTranslationX(dp2px(mContext, 80));
        } else if (NativeAd.type == 1) {
            width = dp2px(mContext, 250);
            height = dp2px(mContext, 60);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            linearLayout.addView(llContainer, layoutParams);
            linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        } else if (NativeAd.type == 2) {
            width = dp2px(mContext, 305);
            height = dp2px(mContext, 36);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            linearLayout.addView(llContainer, layoutParams);
            linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            // Default placement: the width is in dp, but the height is passed as a raw 100, so it
            // is 100 px at any density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(mContext, 250), 100);
            linearLayout.addView(llContainer, layoutParams);
            linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        }
        // addContentView adds the host over the existing content instead of replacing it, so the
        // game view stays underneath.
        mContext.addContentView(linearLayout, paramsT);
    }

    /** 初始化广告参数*/
    protected static void initAdParams() {
        // Uses the third position ID; loadAd calls methods on this builder, so initAdParams must
        // run before it.
        builder = new NativeAdParams.Builder(PosID[2]);
    }

    protected static void showTip(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected static void loadAd() {
        // Floor price -1, three ads per request and the privacy/permission flag off; each returned
        // response later gets its own view in the same slot.
        builder.setFloorPrice(-1);
        builder.setAdCount(3);              // 设置原生广告请求的广告个数
        builder.setUsePrivacyAndPermission(false);
        adParams = builder.build();

        // 请求广告
        vivoNativeAd = new VivoNativeAd(mContext, adParams, nativeAdListener);
        // Results arrive asynchronously through nativeAdListener; loadAd itself renders nothing.
        vivoNativeAd.loadAd();
    }

    // 广告监听
    private static NativeAdListener nativeAdListener = new NativeAdListener() {
        // 广告缓存成功
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // Only a non-empty list with a non-null first item replaces the stored responses and
            // triggers rendering; otherwise the previous list stays and the slot remains hidden.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                nativeResponseList = list;
                Log.d(TAG, "onADLoaded -- size :  " + nativeResponseList.size());
                showAd();
            }
        }

        // 广告展现
        @Override
        public void onAdShow(NativeResponse nativeResponse) {
            Log.i(TAG, "onAdShow");
        }

        // 广告点击
        @Override
        public void onClick(NativeResponse response) {
            Log.d(TAG, "onClick" + response);
        }

        // 广告关闭
        @Override
        public void onAdClose() {

        }

        // 广告缓存失败
        @Override
        public void onNoAD(AdError error) {
            // A failed load only logs, so the slot stays GONE as initView left it.
            Log.i(TAG, "onNoAD:" + error);
        }
    };

    protected static void showAd() {
        // Needs llContainer from initView; it clears earlier ad views so each load shows only its
        // own responses.
        if (nativeResponseList != null && nativeResponseList.size() > 0) {
            llContainer.removeAllViews();
            llContainer.setVisibility(View.VISIBLE);
            Log.d(TAG, "showAd()");
            // Every response is added to the same FrameLayout, whose children share one origin, so
            // with three responses the last one added is drawn on top.
            for(NativeResponse nativeResponse : nativeResponseList) {
                doShowAd(nativeResponse);
            }
        }
    }


    private static void doShowAd(NativeResponse nativeResponse) {
        if (nativeResponse == null) {
            return;
        }

        // Material mode picks the layout: -1 text only, 3 small image, 2 and 6 large image, 1
        // three images, 4 and 5 video; any other mode adds nothing to the slot.
        Log.d(TAG, "MaterialMode = " + nativeResponse.getMaterialMode());
        switch (nativeResponse.getMaterialMode()) {
            case -1:
                showNoneImageAd(nativeResponse, llContainer);
                break;
            case 3:
                showTinyImageAd(nativeResponse, llContainer);
                break;
            case 2:
            case 6:
                showLargeImageAd(nativeResponse, llContainer);
                break;
            case 1:
                showMultiImageAd(nativeResponse, llContainer);
                break;
            case 4:
            case 5:
                showVideo(nativeResponse, llContainer);
                break;
        }
    }

    /**
     * 小图模式
     */
    private static void showTinyImageAd(NativeResponse nativeResponse, ViewGroup container) {
        // Inflated without a parent so the root can be cast to the SDK container and added to the
        // slot afterwards.
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        Button ivAdClose = adView.findViewById(R.id.iv_ad_close);

        // 设置图片
        if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0 && nativeResponse.getImgUrl().get(0) != null) {
            t.o(mContext).j(nativeResponse.getImgUrl().get(0)).c(ivImage);
        }

        // 设置标题
        tvTitle.setText(nativeResponse.getTitle());

        renderAdLogoAndTag(nativeResponse, adView);

        // The view joins the slot before registerView is called with it.
        container.addView(adView);

        // 把VivoNativeAdContainer容器逐个添加到registerView中
        nativeResponse.registerView(adView, (List<View>) null, (NativeVideoView) null);

        // Closing cancels any pending refresh, hides and empties the slot, then starts a fresh
        // 20-second loop; that loop reloads only once the slot is visible again.
        ivAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTimer();
                removeAd();
                timeRefresh();
            }
        });
    }

    /**
     * Starts the refresh loop only if none is scheduled, so repeated calls never queue a second
     * runnable.
     */
    public static void timeRefresh() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Reschedules itself before the visibility check, so the loop keeps ticking
                    // every 20 s even while the slot is hidden, until closeTimer removes it.
                    handler.postDelayed(this, 20000);
                    if (llContainer != null && llContainer.getVisibility() == View.VISIBLE) {
                        // showNativeAd rebuilds the host and makes a new request with the stored
                        // placement; the new slot starts hidden until that load succeeds.
                        showNativeAd(type);
                    }
                }
            };
            handler.postDelayed(runnable, 20000);
        }
    }

    /**
     * Cancels the pending run and clears the reference so timeRefresh can start again.
     */
    public static void closeTimer() {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    /**
     * 三小图，横向
     */
    private static void showMultiImageAd(NativeResponse nativeResponse,  ViewGroup container) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_multi_image, null);
        LinearLayout llMultiImage = adView.findViewById(R.id.ll_multi_image);
        ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivImage1 = adView.findViewById(R.id.iv_image1);
        ImageView ivImage2 = adView.findViewById(R.id.iv_image2);
        LinearLayout llAPPInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAPPTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);

        // Sizes the images after the first layout pass, when llMultiImage has a measured width;
        // the listener removes itself, so this runs only once.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Devices at API 16 and above use removeOnGlobalLayoutListener; older releases
                // only have removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int oriWidth = nativeResponse.getImgDimensions()[0];
                int oriHeight = nativeResponse.getImgDimensions()[1];
                // The three images share the row width minus 2 dp of gaps, e.g. a 602 px row at
                // density 2.0 gives (602 - 4) / 3 = 199 px each.
                int imageWidth = (llMultiImage.getMeasuredWidth() - dp2px(mContext, 2)) / 3;
                // The height keeps the source aspect ratio: a 240 x 180 source at 199 px wide
                // gives round(199 / 240 * 180) = round(149.25) = 149 px.
                int realHeight = Math.round((float) imageWidth / oriWidth * oriHeight);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = realHeight;
                ivImage.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) ivImage1.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = realHeight;
                ivImage1.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams) ivImage2.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = realHeight;
                ivImage2.setLayoutParams(layoutParams);

                // Fills as many image views as there are URLs, up to three; with two URLs the
                // third view stays empty.
                if (nativeResponse != null && nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 2) {
                    t.o(mContext).j(nativeResponse.getImgUrl().get(0)).e().c(ivImage);
                    t.o(mContext).j(nativeResponse.getImgUrl().get(1)).e().c(ivImage1);
                    t.o(mContext).j(nativeResponse.getImgUrl().get(2)).e().c(ivImage2);
                } else if (nativeResponse != null && nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 1) {
                    t.o(mContext).j(nativeResponse.getImgUrl().get(0)).e().c(ivImage);
                    t.o(mContext).j(nativeResponse.getImgUrl().get(1)).e().c(ivImage1);
                } else if (nativeResponse != null && nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0) {
                    t.o(mContext).j(nativeResponse.getImgUrl().get(0)).e().c(ivImage);
                }
            }
        });

        // 按广告类型设置App信息和按钮
        if (nativeResponse.getAdType() == 1) {
            // Ad type 1 hides the app info row; other types show the title there, and type 8 hides
            // the install button while the rest get a status-based background.
            llAPPInfo.setVisibility(View.GONE);
        } else {
            tvAPPTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }
        }

        renderAdLogoAndTag(nativeResponse, adView);

        container.addView(adView);

        // 把VivoNativeAdContainer容器逐个添加到registerView中
        nativeResponse.registerView(adView, null);
    }

    /**
     * 大图 - 高度按图片比例自适应，图片取 getImgUrl 集合中的第一项
     */
    private static void showLargeImageAd(NativeResponse nativeResponse, ViewGroup container) {
        VivoNativeAdContainer adView = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_large_image, null);

        ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivIcon = adView.findViewById(R.id.iv_icon);
        LinearLayout llAPPInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAPPTitle = adView.findViewById(R.id.tv_app_title);
        Button btnInstall = adView.findViewById(R.id.btn_install);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        RelativeLayout ivContainer = adView.findViewById(R.id.iv_Container);

        // Runs once after layout, when ivImage has a measured width to scale from.
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int oriWidth = nativeResponse.getImgDimensions()[0];
                int oriHeight = nativeResponse.getImgDimensions()[1];
                // Height follows the source ratio at the measured width: 600 px wide with a 1280 x
                // 720 source gives round(337.5) = 338 px.
                int realHeight = Math.round(((float) ivImage.getMeasuredWidth() / oriWidth) * oriHeight);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                layoutParams.height = realHeight;
                ivImage.setLayoutParams(layoutParams);
                if (!nativeResponse.getImgUrl().isEmpty()) {
                    t.o(mContext).j(nativeResponse.getImgUrl().get(0)).e().c(ivImage);
                }
            }
        });

        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            t.o(mContext).j(nativeResponse.getIconUrl()).c(ivIcon);
        }

        // 按广告类型设置App信息和按钮
        if (nativeResponse.getAdType() == 1) {
            // Type 1 uses the plain title view; other types hide it, show the title in the app row
            // and, unless the type is 8, style the install button.
            llAPPInfo.setVisibility(View.GONE);
            tvTitle.setText(nativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAPPTitle.setText(nativeResponse.getTitle());
            if (nativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(nativeResponse, btnInstall);
            }
        }

        // Only type 2 gets a privacy view bound at createPrivacyLayout's position and the
        // five-element panel over the image container.
        if (nativeResponse.getAdType() == 2) {
            // 绑定隐私信息
            nativeResponse.bindPrivacyView(createPrivacyLayout());
            // 构建五要素信息
            addFiveElement(nativeResponse, ivContainer);
        }

        renderAdLogoAndTag(nativeResponse, adView);

        container.addView(adView);

        // Logo params are bound after the view joins the slot and before registerView, which
        // passes btnInstall as the extra view.
        nativeResponse.bindLogoView(createLogoLayout());

        // 把VivoNativeAdContainer容器逐个添加到registerView中
        nativeResponse.registerView(adView, btnInstall);
    }

    /**
     * Places the privacy view 75 dp from the top at the left edge, wrap-content in both
     * directions; the large-image and video layouts both use it.
     */
    private static FrameLayout.LayoutParams createPrivacyLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp2px(mContext, 5 + 70);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        return layoutParams;
    }

    /**
     * Logo sits 10 dp in from the top-left corner.
     */
    private static FrameLayout.LayoutParams createLogoLayout() {
        // mLogoLayout only ever holds the most recently created logo params.
        mLogoLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mLogoLayout.topMargin = dp2px(mContext, 10);
        mLogoLayout.leftMargin = dp2px(mContext, 10);
        mLogoLayout.gravity = Gravity.TOP | Gravity.LEFT;
        return mLogoLayout;
    }

    /**
     * APP status 0 gets the install background, 1 the open background, and any other value the
     * detail background.
     */
    private static void setButton(NativeResponse nativeResponse, Button btnInstall) {
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                btnInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btnInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btnInstall.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }
    //构建五要素信息
    private static void addFiveElement(NativeResponse nr, ViewGroup viewGroup) {
        // Vertical stack of two white labels: name, version and size on the first, developer on
        // the second.
        mFiveLayout = new LinearLayout(mContext);
        mFiveLayout.setOrientation(LinearLayout.VERTICAL);

        TextView tvAppVersion = new TextView(mContext);
        tvAppVersion.setTextColor(Color.WHITE);
        TextView tvDeveloper = new TextView(mContext);
        tvDeveloper.setTextColor(Color.WHITE);
        mFiveLayout.addView(tvAppVersion);
        mFiveLayout.addView(tvDeveloper);

        // With no app info, both labels stay empty, but the panel is still added.
        if(nr != null && nr.getAppMiitInfo() != null) {
            AppElement appElement = nr.getAppMiitInfo();
            // Size is divided by 1024 with integer division before the MB suffix, e.g. 20480 gives
            // "20MB" and 1500 gives "1MB".
            tvAppVersion.setText(appElement.getName()+" V"+appElement.getVersionName()+" "+appElement.getSize()/1024L+"MB");
            tvDeveloper.setText(appElement.getDeveloper());
        }

        //添加到自定义的广告View中
        FrameLayout.LayoutParams marginLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Panel sits 35 dp from the top and 10 dp from the left of the image container.
        marginLayoutParams.topMargin = dp2px(mContext, 235 - 200);
        marginLayoutParams.leftMargin = dp2px(mContext, 10);
        marginLayoutParams.gravity =  Gravity.LEFT | Gravity.TOP;
        viewGroup.addView(mFiveLayout, marginLayoutParams);
    }

    /**
     * 渲染广告 Logo 和 AD 标识
     */
    private static void renderAdLogoAndTag(NativeResponse nativeResponse, View adView) {
        // Exactly one of these two mark views ends up visible.
        ImageView ivMarkLogo = adView.findViewById(R.id.iv_ad_mark_logo);
        TextView tvMark = adView.findViewById(R.id.tv_ad_mark_text);
        // Priority is a bitmap logo, then a mark URL, then text; the text falls back from mark
        // text to ad tag to the fixed default.
        if (nativeResponse.getAdLogo() != null) {
            ivMarkLogo.setVisibility(View.VISIBLE);
            tvMark.setVisibility(View.GONE);
            ivMarkLogo.setImageBitmap(nativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
            ivMarkLogo.setVisibility(View.VISIBLE);
            tvMark.setVisibility(View.GONE);
            t.o(mContext).j(nativeResponse.getAdMarkUrl()).c(ivMarkLogo);
        } else {
            String adText = "广告";
            if (!TextUtils.isEmpty(nativeResponse.getAdMarkText())) {
                adText = nativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(nativeResponse.getAdTag())) {
                adText = nativeResponse.getAdTag();
            }
            tvMark.setVisibility(View.VISIBLE);
            ivMarkLogo.setVisibility(View.GONE);
            tvMark.setText(adText);
        }
    }

    private static void showNoneImageAd(NativeResponse nativeResponse, ViewGroup container) {
        // Text-only layout: title, description and an icon only when an icon URL is present.
        VivoNativeAdContainer adContainer = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_no_image, null);

        ImageView ivIcon = adContainer.findViewById(R.id.iv_icon);
        TextView tvTitle = adContainer.findViewById(R.id.tv_title);
        TextView tvDesc = adContainer.findViewById(R.id.tv_desc);
        tvTitle.setText(nativeResponse.getTitle());
        tvDesc.setText(nativeResponse.getDesc());

        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            t.o(mContext).j(nativeResponse.getIconUrl()).c(ivIcon);
        }

        renderAdLogoAndTag(nativeResponse, adContainer);

        container.addView(adContainer);

        // 把VivoNativeAdContainer容器逐个添加到registerView中
        nativeResponse.registerView(adContainer, (List<View>) null, (NativeVideoView) null);
    }

    /**
     * 视频
     */
    private static void showVideo(NativeResponse nativeResponse,  ViewGroup container) {
        // Mode 5 uses the vertical player and mode 4 the regular one, both from the same inflated
        // layout; the chosen one is made visible and kept in videoView.
        VivoNativeAdContainer adContainer = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_video, null);
        // 竖版视频使用单独的播放控件
        if (nativeResponse.getMaterialMode() == 5) {
            videoView = adContainer.findViewById(R.id.nvv_video_vertical);
        } else {
            videoView = adContainer.findViewById(R.id.nvv_video);
        }
        videoView.setVisibility(View.VISIBLE);
        Button btnInstall = adContainer.findViewById(R.id.btn_install);

        TextView tvTitle = adContainer.findViewById(R.id.tv_title);
        tvTitle.setText(nativeResponse.getTitle());
        renderAdLogoAndTag(nativeResponse, adContainer);
        container.addView(adContainer);

        // 添加隐私信息和自定义的Logo信息，并且设置监听
        nativeResponse.bindPrivacyView(createPrivacyLayout());
        nativeResponse.bindLogoView(createLogoLayout());
        // registerView receives the player along with btnInstall, and playback is started right
        // after registration.
        nativeResponse.registerView(adContainer, btnInstall, videoView);
        videoView.start();

        // The listener only logs playback events; nothing in the slot or the refresh loop reacts
        // to them.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPlay() {
                Log.v(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoPause() {
                Log.v(TAG, "onVideoPause");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.v(TAG, "onVideoError");
            }

            @Override
            public void onVideoCached() {
                Log.v(TAG, "onVideoCached");
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
            }
        });
    }

    /** 调用入口 */
    public static void showNativeAd(int type) {
        // Order matters: type must be set before initView reads it, and initAdParams must create
        // the builder before loadAd configures it.
        NativeAd.type = type;
        initView();
        initAdParams();
        loadAd();
    }

    /**
     * Hides and empties the slot but leaves the host in place; the next initView removes the host.
     */
    public static void removeAd() {
        if (llContainer != null) {
            llContainer.setVisibility(View.GONE);
            llContainer.removeAllViews();
        }
    }

    /**
     * Acts only on the last video player stored, and does nothing when no video ad was rendered.
     */
    private void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    private void startVideo() {
        if (videoView != null) {
            videoView.start();
        }
    }

    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
        }
    }

    /**
     * Converts dp to px with the display density and truncates, e.g. 200 dp at density 2.0 gives
     * 400 px and 2 dp at 1.5 gives 3 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
