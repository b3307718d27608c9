// Stand-in for the photo-movie engine's movie filter type (MovieFilter), run over each frame's frame-buffer texture.
package e.g.a.f;

import e.g.a.h.c_2;

public interface a {

    void a();

    void b(e.g.a.a movie, int elapsedTime, c_2 input, c_2 output);
}
