// Stand-in for com.opensource.svgaplayer.SVGAImageView (see SVGAParser): an ImageView whose animation
// has no frames to play.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
    }
}
