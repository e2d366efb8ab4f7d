// Stand-in for the vivo ad SDK, which no registry serves: the unified ads' error, a code and a message.
package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdError;

public class VivoAdError extends AdError {
    public VivoAdError(int code, String message) {
        super(code, message);
    }
}
