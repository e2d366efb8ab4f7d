// Stand-in for the vivo ad SDK, which no registry serves: the native ad callbacks.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onAdShow(NativeResponse nativeResponse);

    void onClick(NativeResponse response);

    void onAdClose();

    void onNoAD(AdError error);
}
