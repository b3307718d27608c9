// Stand-in for the photo-movie engine's canvas (GLESCanvas) that movie segments draw on.
package com.hw.photomovie.opengl;

import android.graphics.Bitmap;
import android.graphics.RectF;

public interface GLESCanvas {

    void setSize(int width, int height);

    void save();

    void restore();

    void releaseTextures();

    void drawTexture(FboTexture texture, int x, int y, int width, int height);

    void clear();

    void draw(Bitmap bitmap, RectF target, float alpha);
}
