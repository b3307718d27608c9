// Stand-in for the photo-movie engine's watermark segment (WaterMarkSegment): a bitmap drawn into a target rect on
// top of every frame.
package com.hw.photomovie.segment;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.hw.photomovie.opengl.GLESCanvas;

public class WaterMarkSegment extends MovieSegment<GLESCanvas> {

    private Bitmap bitmap;
    private RectF target;
    private float alpha;

    public void setWaterMark(Bitmap bitmap, RectF target, float alpha) {
        this.bitmap = bitmap;
        this.target = target;
        this.alpha = alpha;
    }

    @Override
    public void drawFrame(GLESCanvas canvas, float progress) {
        canvas.draw(bitmap, target, alpha);
    }

    @Override
    public WaterMarkSegment clone() {
        WaterMarkSegment copy = new WaterMarkSegment();
        copy.setWaterMark(bitmap, target, alpha);
        return copy;
    }
}
