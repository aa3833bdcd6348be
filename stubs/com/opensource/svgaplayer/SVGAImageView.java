package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's animation view (com.github.yyued:SVGAPlayer-Android), a renderer that
 * is not served here. It is a plain ImageView: it keeps the video item, loop count and clear mode
 * it is given and draws nothing of its own.
 */
public class SVGAImageView extends ImageView {
    private SVGAVideoEntity videoItem;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    /** Starts nothing visible: there is no frame to draw without a parsed video item. */
    public void startAnimation() {
        animating = videoItem != null;
    }
}
