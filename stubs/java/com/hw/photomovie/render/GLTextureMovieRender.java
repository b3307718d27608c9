// Stand-in for the photo-movie engine's renderer on a GLTextureView (GLTextureMovieRender): it draws each frame on
// the calling thread, setting up its surface at the view's size first, once the view has been laid out.
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GLSurfaceMovieRenderer {

    private final GLTextureView view;

    public GLTextureMovieRender(GLTextureView view) {
        this.view = view;
        setDrawOnCallingThread(true);
    }

    @Override
    public void drawMovieFrame(int frameIndex) {
        int width = view.getWidth(), height = view.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        if (painter == null) {
            onSurfaceCreated(null, null);
        }
        if (viewportRect.width() != width || viewportRect.height() != height) {
            onSurfaceChanged(null, width, height);
        }
        super.drawMovieFrame(frameIndex);
    }
}
