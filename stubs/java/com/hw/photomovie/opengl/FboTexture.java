// Stand-in for the photo-movie engine's frame-buffer texture (FboTexture): with no GL here it is only a size, and
// its frame buffer is the default one (0).
package com.hw.photomovie.opengl;

public class FboTexture {

    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameBuffer() {
        return 0;
    }

    public void release() {
        width = 0;
        height = 0;
    }
}
