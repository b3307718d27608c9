/*
 * Adapts MusicAdapter's item callback to a narrower listener type. All display and tap detection
 * come from MusicAdapter; this subclass only wraps a MusicTypeSelectedListener in an
 * OnMusicItemSelected that passes the tapped name through unchanged.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;

import com.lorleria.LocalVideo.Models.MusicModel;

import java.util.List;

/**
 * Tracks of the chosen music category, shown as MusicAdapter shows categories. A tap reports the
 * track's name to the listener given to setOnMusicSelectedListener.
 */
public class MusicTypeAdapter extends MusicAdapter {

    public MusicTypeAdapter(Context context, List<MusicModel> models) {
        super(context, models);
    }

    /**
     * The given listener is captured by the anonymous wrapper, so the wrapper forwards to it for
     * as long as MusicAdapter keeps that wrapper.
     */
    public void setOnMusicSelectedListener(final MusicTypeSelectedListener listener) {
        setMusicItemSelectedListener(new OnMusicItemSelected() {
            @Override
            public void OnmusicItemSelectedListener(String music_name) {
                listener.musicSelect(music_name);
            }
        });
    }

    public interface MusicTypeSelectedListener {
        void musicSelect(String musicnames);
    }
}
