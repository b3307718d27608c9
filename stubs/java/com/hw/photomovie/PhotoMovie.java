// Stand-in for the photo-movie engine's movie (PhotoMovie) and its segment picker: a photo source and its segments in play order.
package com.hw.photomovie;

import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.segment.MovieSegment;

import java.util.List;

public class PhotoMovie<T> {

    public static class SegmentPicker<T> {
        private final List<MovieSegment<T>> segments;

        SegmentPicker(List<MovieSegment<T>> segments) {
            this.segments = segments;
        }

        private int index(int elapsedTime) {
            int i = 0;
            while (i < segments.size() - 1 && elapsedTime >= segments.get(i + 1).start) {
                i++;
            }
            return i;
        }

        public MovieSegment<T> pickCurrentSegment(int elapsedTime) {
            return segments.isEmpty() ? null : segments.get(index(elapsedTime));
        }

        public MovieSegment<T> pickLastSegment(int elapsedTime) {
            int i = index(elapsedTime);
            return i > 0 ? segments.get(i - 1) : null;
        }

        public float getSegmentProgress(MovieSegment<T> segment, int elapsedTime) {
            return Math.max(0f, Math.min(1f, (elapsedTime - segment.start) / (float) segment.duration));
        }
    }

    private final PhotoSource source;
    private final List<MovieSegment<T>> segments;

    PhotoMovie(PhotoSource source, List<MovieSegment<T>> segments) {
        this.source = source;
        this.segments = segments;
    }

    public PhotoSource getPhotoSource() {
        return source;
    }

    public List<MovieSegment<T>> getMovieSegments() {
        return segments;
    }

    public SegmentPicker<T> getSegmentPicker() {
        return new SegmentPicker<>(segments);
    }

    public int duration(boolean withTransitions) {
        int duration = 0;
        for (MovieSegment<T> segment : segments) {
            if (withTransitions || segment.type == null) {
                duration += segment.duration;
            }
        }
        return duration;
    }
}
