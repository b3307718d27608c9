/*
 * Binds a list of MusicModel entries to rows inflated from music_item, each showing a name and an
 * image resource. Every bind attaches a new click listener that captures the bound position and
 * looks up the name in the list when tapped.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Models.MusicModel;
import com.lorleria.R;

import java.util.List;

/**
 * Music categories. A tap reports the item's name to the listener given to
 * setMusicItemSelectedListener; with no listener set, taps do nothing.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    private Context context;
    private List<MusicModel> musicModelList;
    private OnMusicItemSelected listener;

    public MusicAdapter(Context context, List<MusicModel> models) {
        this.context = context;
        // The list is kept as passed; changes to it show only after the adapter is notified.
        this.musicModelList = models;
    }

    @Override
    public int getItemCount() {
        return musicModelList.size();
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        holder.name.setText(musicModelList.get(position).getName());
        // getImage() is used directly as a drawable resource id.
        holder.imageView.setImageResource(musicModelList.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from bind time. If items shift without a rebind, a tap on a
                // row bound at 2 reports whatever name is now at index 2.
                if (listener != null && position != -1) listener.OnmusicItemSelectedListener(musicModelList.get(position).getName());
            }
        });
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_item, parent, false);
        return new MusicViewHolder(view);
    }

    static class MusicViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;

        MusicViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.music_image_id);
            name = itemView.findViewById(R.id.music_name_id);
        }
    }

    public void setMusicItemSelectedListener(OnMusicItemSelected listener) {
        // Replaces any earlier listener, and can be set after binding because the click reads this
        // field at tap time.
        this.listener = listener;
    }

    public interface OnMusicItemSelected {
        void OnmusicItemSelectedListener(String music_name);
    }
}
