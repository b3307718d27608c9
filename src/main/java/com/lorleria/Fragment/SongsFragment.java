/*
 * Shows a list of Song items in a RecyclerView through MySongAdapter. The subclass supplies the
 * songs and a list selector, getwhichList(), both of which are passed to the adapter. onCreateView
 * inflates the layout, and onActivityCreated builds the adapter and replays the stored visibility
 * hint. Each time the fragment becomes visible, the adapter is given the current songs through
 * setimages. The Observer callback only tells the adapter to redraw.
 */
package com.lorleria.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.Songs.MySongAdapter;
import com.lorleria.Songs.Song;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class SongsFragment extends Fragment implements Observer {

    RecyclerView recyclerView;
    private boolean myIsVisibleToUser;
    private MySongAdapter songAdapter;

    /**
     * Cached result of getwhichList(). It is re-read each time the fragment becomes visible and is
     * passed to the adapter with the songs.
     */
    private int getwhichlist;
    public abstract String getString();

    public abstract int getPosition();

    public abstract List<Song> getSongs();

    public abstract int getwhichList();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getwhichlist = getwhichList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        songAdapter = new MySongAdapter(getContext(), getSongs(), getwhichlist);
        recyclerView.setAdapter(songAdapter);

        setUserVisibleHint(myIsVisibleToUser);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freepaid, container, false);
        RelativeLayout editorlayout = (RelativeLayout) view.findViewById(R.id.layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        myIsVisibleToUser = isVisibleToUser;

        if (isVisibleToUser && getActivity() != null) {
            getwhichlist = getwhichList();
            songAdapter.setimages(getContext(), getSongs(), getwhichlist);

        }
    }


    @Override
    public void update(Observable observable, Object o) {
        getView();
        songAdapter.notifyDataSetChanged();
    }



}
