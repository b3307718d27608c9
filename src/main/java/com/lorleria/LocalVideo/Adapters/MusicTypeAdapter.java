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
 * Tracks of the chosen music category. A tap reports the track's name to the listener given to
 * setOnMusicSelectedListener; with no listener set, taps do nothing.
 */
public class MusicTypeAdapter extends RecyclerView.Adapter<MusicTypeAdapter.MusicTypeViewHolder> {
    private Context context;
    private List<MusicModel> musicModelList;
    private MusicTypeSelectedListener listener;

    public MusicTypeAdapter(Context context, List<MusicModel> models) {
        this.context = context;
        this.musicModelList = models;
    }

    @Override
    public int getItemCount() {
        return musicModelList.size();
    }

    @Override
    public void onBindViewHolder(MusicTypeViewHolder holder, int position) {
        holder.name.setText(musicModelList.get(position).getName());
        holder.imageView.setImageResource(musicModelList.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && position != -1) listener.musicSelect(musicModelList.get(position).getName());
            }
        });
    }

    @Override
    public MusicTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.music_type_item, parent, false);
        return new MusicTypeViewHolder(view);
    }

    static class MusicTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;

        MusicTypeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.music_type_image_id);
            name = itemView.findViewById(R.id.music_type_name_id);
        }
    }

    public void setOnMusicSelectedListener(MusicTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface MusicTypeSelectedListener {
        void musicSelect(String musicnames);
    }
}
