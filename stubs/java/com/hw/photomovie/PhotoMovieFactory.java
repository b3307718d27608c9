// Stand-in for the photo-movie engine's movie factory (PhotoMovieFactory) and its transition types: each photo
// is shown for PHOTO_TIME ms, and each photo after the first comes in by a TRANSITION_TIME ms transition.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.opengl.GLESCanvas;
import com.hw.photomovie.segment.MovieSegment;

import java.util.ArrayList;
import java.util.List;

public class PhotoMovieFactory {

    public enum PhotoMovieType {
        WINDOW, HORIZONTAL_TRANS, VERTICAL_TRANS, GRADIENT, SCALE_TRANS, THAW, SCALE
    }

    private static final int PHOTO_TIME = 2000;
    private static final int TRANSITION_TIME = 800;

    public static PhotoMovie<GLESCanvas> generatePhotoMovie(PhotoSource source, PhotoMovieType type) {
        List<MovieSegment<GLESCanvas>> segments = new ArrayList<>();
        int start = 0;
        for (PhotoData photo : source.photos()) {
            if (start > 0) {
                segments.add(new MovieSegment<>(photo, type, start, TRANSITION_TIME));
                start += TRANSITION_TIME;
            }
            segments.add(new MovieSegment<>(photo, null, start, PHOTO_TIME));
            start += PHOTO_TIME;
        }
        return new PhotoMovie<>(source, segments);
    }
}
