package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the GifView library (not served by a registry here): shows the gif resource's picture.
 */
public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the resource as a still picture through setImageResource, whereas the GifView library
     * decodes the GIF and plays its animation.
     */
    public void setGifResource(int resId) {
        setImageResource(resId);
    }
}
