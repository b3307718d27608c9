// Stand-in for the photo-movie engine's frame-buffer texture (FboTexture): with no GL here it is only a size, and
// its frame buffer is the default one (0).
package e.g.a.h;

public class c_2 {

    private int width;
    private int height;

    public void p(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int h() {
        return width;
    }

    public int c() {
        return height;
    }

    public int q() {
        return 0;
    }

    public void s() {
        width = 0;
        height = 0;
    }
}
