// Stand-in for the vivo ad SDK, which no registry serves: a native ad's video player. No video plays here; it keeps
// its media listener and whether it was started.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends FrameLayout {
    public MediaListener mediaListener;
    public boolean started;

    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void start() {
        started = true;
    }

    public void pause() {
        started = false;
    }

    public void release() {
        started = false;
    }
}
