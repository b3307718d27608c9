// Stand-in for the photo-movie engine's GLTextureView: a plain TextureView whose size the movie renderer draws at.
package com.hw.photomovie.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * No GL thread or renderer, unlike the library's view.
 */
public class GLTextureView extends TextureView {

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
