// Stand-in for the vivo ad SDK, which no registry serves: a native ad request. It serves what the static list
// served holds, at most the request's ad count; with none it answers no fill. The list starts empty.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    public static final List<NativeResponse> served = new ArrayList<>();
    /** The params of the latest request. */
    public static NativeAdParams lastParams;

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        lastParams = params;
        if (served.isEmpty()) {
            listener.onNoAD(new AdError(40218, "no ad fill"));
        } else {
            listener.onADLoaded(new ArrayList<>(served.subList(0, Math.min(served.size(), params.adCount))));
        }
    }
}
