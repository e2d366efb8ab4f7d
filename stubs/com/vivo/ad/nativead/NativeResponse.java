// Stand-in for the vivo ad SDK, which no registry serves: one served native ad. Whoever serves it sets its values; the
// views it is given are kept.
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AppElement;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {
    public int materialMode;
    public int adType;
    public int appStatus;
    public String title;
    public String desc;
    public String iconUrl;
    public List<String> imgUrl;
    public int[] imgDimensions;
    public AppElement appMiitInfo;
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;

    public VivoNativeAdContainer registeredView;
    public View clickView;
    public List<View> clickViews;
    public NativeVideoView videoView;
    public FrameLayout.LayoutParams logoLayout;
    public FrameLayout.LayoutParams privacyLayout;

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public AppElement getAppMiitInfo() {
        return appMiitInfo;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        registerView(container, clickView, null);
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        this.clickView = clickView;
        registerView(container, (List<View>) null, videoView);
    }

    public void registerView(VivoNativeAdContainer container, List<View> clickViews, NativeVideoView videoView) {
        this.registeredView = container;
        this.clickViews = clickViews;
        this.videoView = videoView;
    }

    public void bindLogoView(FrameLayout.LayoutParams layoutParams) {
        logoLayout = layoutParams;
    }

    public void bindPrivacyView(FrameLayout.LayoutParams layoutParams) {
        privacyLayout = layoutParams;
    }
}
