package com.lorleria.Fragment.Songs;

import android.annotation.SuppressLint;

import com.lorleria.Fragment.SongsFragment;
import com.lorleria.Songs.Song;

import java.util.List;

/**
 * A SongsFragment over a list given at construction. The position is always 0 and getString
 * returns null.
 */
@SuppressLint("ValidFragment")
public class OurFragment extends SongsFragment {
    private int whichlist;

    @Override
    public List<Song> getSongs() {
        return songs;
    }

    @Override
    public String getString() {
        return null;
    }

    private List<Song> songs;
    /**
     * The lint suppression allows this non-default constructor. The list reference is stored as
     * given.
     */
    public OurFragment(int whichlist, List<Song> songs){
        this.whichlist = whichlist;
        this.songs = songs;
    }

    @Override
    public int getpositon() {
        return 0;
    }

    @Override
    public int getwhichList() {
        return whichlist;
    }
}
