/*
 * Holds a song list and its list number in the fragment's arguments, so the base SongsFragment
 * gets them back through getSongs and getwhichList after recreation.
 */
package com.lorleria.Fragment.Songs;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lorleria.Fragment.SongsFragment;
import com.lorleria.Songs.Song;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class YourFragment extends SongsFragment  {

    @Override
    public List<Song> getSongs() {
        // An unchecked cast of whatever was stored under "songs".
        return (List<Song>) getArguments().getSerializable("songs");
    }

    @Override
    public String getString() {
        return null;
    }

    public YourFragment() {
    }

    /**
     * The list and its number go into the arguments, so a fragment restored after rotation shows
     * them again.
     */
    public YourFragment(int whichlist, List<Song> songs){
        Bundle args = new Bundle();
        args.putInt("whichlist", whichlist);
        args.putSerializable("songs", (Serializable) songs);
        // The list must be a Serializable implementation, or the cast above throws
        // ClassCastException.
        setArguments(args);
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public int getwhichList() {
        return getArguments().getInt("whichlist");
    }



}
