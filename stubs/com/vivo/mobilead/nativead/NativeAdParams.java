// Stand-in for the vivo ad SDK, which no registry serves: a native ad request, as its builder was given it.
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    public final String posId;
    public int floorPrice;
    public int adCount = 1;
    public boolean usePrivacyAndPermission;

    private NativeAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final NativeAdParams params;

        public Builder(String posId) {
            params = new NativeAdParams(posId);
        }

        public Builder setFloorPrice(int floorPrice) {
            params.floorPrice = floorPrice;
            return this;
        }

        public Builder setAdCount(int adCount) {
            params.adCount = adCount;
            return this;
        }

        public Builder setUsePrivacyAndPermission(boolean use) {
            params.usePrivacyAndPermission = use;
            return this;
        }

        public NativeAdParams build() {
            return params;
        }
    }
}
