// Stand-in for the photo-movie engine's movie filter type (IMovieFilter), run over each frame's frame-buffer texture.
package com.hw.photomovie.filter;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.opengl.FboTexture;

public interface IMovieFilter {

    void release();

    void doFilter(PhotoMovie movie, int elapsedTime, FboTexture input, FboTexture output);
}
