/*
 * Holds a track's metadata, filled through setters. Only title, data and duration are read back,
 * and getFilepath turns the data path into a File.
 */
package com.lorleria.Songs;

import java.io.File;
import java.io.Serializable;

/**
 * One audio track: the app's own or one on the device. It travels back from SongsListActivity as
 * the Serializable extra "selectedsong".
 */
public class Song implements Serializable {

    private String id;
    private String artist;
    private String title;
    /**
     * Absolute file path: the cache copy for the app's own tracks, or the MediaStore DATA column
     * for device audio.
     */
    private String data;
    private String displayName;
    /**
     * Length in milliseconds as text, from the metadata retriever or the MediaStore DURATION
     * column; it can be null.
     */
    private String duration;
    private boolean playing;

    public void setId(String id) {
        this.id = id;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** The track's file: data holds its path. */
    public File getFilepath() {
        // data must be set first, since the File constructor throws on a null path.
        return new File(data);
    }
}
