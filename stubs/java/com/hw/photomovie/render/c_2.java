// Stand-in for the photo-movie engine's renderer on a GLTextureView (GLTextureMovieRender): it draws each frame on
// the calling thread, setting up its surface at the view's size first, once the view has been laid out.
package com.hw.photomovie.render;

public class c_2 extends b_2 {

    private final GLTextureView view;

    public c_2(GLTextureView view) {
        this.view = view;
        w(true);
    }

    @Override
    public void a(int frameIndex) {
        int width = view.getWidth(), height = view.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        if (d == null) {
            onSurfaceCreated(null, null);
        }
        if (c.width() != width || c.height() != height) {
            onSurfaceChanged(null, width, height);
        }
        super.a(frameIndex);
    }
}
