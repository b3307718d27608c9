/*
 * Lists TransitionItems with the music_item layout, reusing MusicAdapter's view holder and its
 * name and imageView fields. A tap changes the transition of the movie held in VideoMaker's static
 * fields. The type is stored in VariablesModel first, then the player is paused, a movie is
 * rebuilt from the same photo source and handed back to the player before prepare.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.PhotoMovieFactory;
import com.lorleria.LocalVideo.Models.TransitionItems;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.LocalVideo.VideoMaker;
import com.lorleria.R;

import java.util.List;

/**
 * Transition picker. A tap stores the item's movie type in VariablesModel, where VideoMaker and
 * BirthdayFrameAdapter read it, and rebuilds the playing movie with it.
 */
public class TransitionAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    private List<TransitionItems> transitionItemsList;
    private Context context;

    public TransitionAdapter(List<TransitionItems> list, Context context) {
        transitionItemsList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return transitionItemsList.size();
    }

    @Override
    public void onBindViewHolder(MusicAdapter.MusicViewHolder holder, int position) {
        // The name and bitmap both come from the same item, so a TransitionItems built with a null
        // bitmap shows an empty image.
        holder.name.setText(transitionItemsList.get(position).getName());
        holder.imageView.setImageBitmap(transitionItemsList.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is stored before the movie is rebuilt because the next line reads the type
                // back through VariablesModel, and other screens read it from there later.
                VariablesModel.setPhotoMovieType(transitionItemsList.get(position).getPhotoMovieType());
                // The player is paused before its data source is swapped, and prepare runs only
                // after the new movie has been set.
                VideoMaker.photoMoviePlayer.pause();
                VideoMaker.photomovie = PhotoMovieFactory.generatePhotoMovie(VideoMaker.photoSource, VariablesModel.getPhotoMovieType());
                VideoMaker.photoMoviePlayer.setDataSource(VideoMaker.photomovie);
                VideoMaker.photoMoviePlayer.prepare();
            }
        });
    }

    @Override
    public MusicAdapter.MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The transition list shares the music list's cell layout, which is why the holder type is
        // MusicAdapter.MusicViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.music_item, parent, false);
        return new MusicAdapter.MusicViewHolder(view);
    }
}
