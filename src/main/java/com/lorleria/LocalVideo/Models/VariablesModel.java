package com.lorleria.LocalVideo.Models;

import java.util.ArrayList;
import java.util.List;

import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;

/**
 * Static state shared by the video and collage screens: the chosen photo paths, a single path and
 * position, the selected transition type and a saved-video list. The path list is copied on the
 * way in and on the way out, so callers can only change it through setPaths or clearpaths.
 */
public class VariablesModel {
    /**
     * Starts empty, never null, so getPaths always returns a list.
     */
    private static List<String> paths = new ArrayList<>();
    private static String path;
    private static int position;
    private static PhotoMovieType photoMovieType;
    private static List<Saved_videos_Model> savedVideos;

    public static List<String> getPaths() {
        // Returns a copy; adding to the result leaves the stored list unchanged until setPaths is
        // called with it.
        return new ArrayList<>(paths);
    }

    public static void setPaths(List<String> paths) {
        // Also copies, so later edits to the caller's list do not leak in.
        VariablesModel.paths = new ArrayList<>(paths);
    }

    public static void clearpaths() {
        // Clears in place, which is safe because no caller ever holds this list itself.
        paths.clear();
    }

    public static String getPath() {
        return path;
    }

    public static void setPath(String path) {
        VariablesModel.path = path;
    }

    public static int getPosition() {
        return position;
    }

    public static void setPosition(int position) {
        VariablesModel.position = position;
    }

    public static PhotoMovieType getPhotoMovieType() {
        // Null until a transition is first tapped in TransitionAdapter.
        return photoMovieType;
    }

    public static void setPhotoMovieType(PhotoMovieType photoMovieType) {
        VariablesModel.photoMovieType = photoMovieType;
    }

    public static void setSavedVideos(List<Saved_videos_Model> savedVideos) {
        VariablesModel.savedVideos = savedVideos;
    }
}
