package com.lorleria.LocalVideo.Models;

import java.util.ArrayList;
import java.util.List;

public class VariablesModel {
    private static List<String> paths = new ArrayList<>();
    private static String path;
    private static int position;
    private static e.g.a.b_2.b_3 photoMovieType;
    private static List<Saved_videos_Model> savedVideos;

    public static List<String> getPaths() {
        return new ArrayList<>(paths);
    }

    public static void setPaths(List<String> paths) {
        VariablesModel.paths = new ArrayList<>(paths);
    }

    public static void clearpaths() {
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

    public static e.g.a.b_2.b_3 getPhotoMovieType() {
        return photoMovieType;
    }

    public static void setPhotoMovieType(e.g.a.b_2.b_3 photoMovieType) {
        VariablesModel.photoMovieType = photoMovieType;
    }

    public static void setSavedVideos(List<Saved_videos_Model> savedVideos) {
        VariablesModel.savedVideos = savedVideos;
    }
}
