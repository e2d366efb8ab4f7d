// Stand-in for the vivo ad SDK, which no registry serves: a unified ad request, as its builder was given it.
package com.vivo.mobilead.unified.base;

public class AdParams {
    public final String posId;
    public int splashOrientation;

    private AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String posId) {
            params = new AdParams(posId);
        }

        public Builder setSplashOrientation(int orientation) {
            params.splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
