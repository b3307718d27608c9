/*
 * Binds a list of Saved_videos_Model to grid cells. onCreateViewHolder inflates saved_videos_item,
 * and the holder looks up its three image views once. onBindViewHolder loads the video string with
 * Glide and attaches three click handlers that forward the bound position to a single
 * OnSavedVideosClick. The list is kept by reference, so the owner's edits appear after it notifies
 * this adapter.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorleria.LocalVideo.Models.Saved_videos_Model;
import com.lorleria.R;

import java.util.List;

/**
 * Grid of saved videos, each showing a frame of the video file with share and delete buttons.
 * Taps report the position to the listener given to setOnsavedVideosClickListener; the adapter
 * does not change its list.
 */
public class SavedVideosAdapter extends RecyclerView.Adapter<SavedVideosAdapter.SavedVideosViewHolder> {
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly.
     */
    private List<Saved_videos_Model> savedVideosList;
    private Context context;
    /**
     * Stays null until setOnsavedVideosClickListener is called; taps are ignored while it is null.
     */
    private OnSavedVideosClick listener;

    public SavedVideosAdapter(List<Saved_videos_Model> list, Context context) {
        savedVideosList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return savedVideosList.size();
    }

    @Override
    public void onBindViewHolder(SavedVideosViewHolder holder, int position) {
        // Only the video string is loaded here, with Glide turning the video file into the frame
        // shown in the cell.
        Glide.with(context).load(savedVideosList.get(position).getVideo()).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not at bind time, so a listener set
                // after binding still receives taps; the position passed is the one this cell was
                // bound with.
                if (listener != null && position != -1) listener.OnImageClicked(position);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && position != -1) listener.OnShareClicked(position);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && position != -1) listener.OnDeleteClicked(position);
            }
        });
    }

    @Override
    public SavedVideosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.saved_videos_item, parent, false);
        return new SavedVideosViewHolder(view);
    }

    /**
     * Caches the three views so that rebinding a recycled cell skips findViewById.
     */
    static class SavedVideosViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, share, delete;

        SavedVideosViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.saved_video_image_id);
            share = itemView.findViewById(R.id.saved_video_share_id);
            delete = itemView.findViewById(R.id.saved_video_delete_id);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns all three buttons into no-ops.
     */
    public void setOnsavedVideosClickListener(OnSavedVideosClick listener) {
        this.listener = listener;
    }

    /**
     * Every position is an index into the list given to the constructor.
     */
    public interface OnSavedVideosClick {
        void OnDeleteClicked(int position);

        void OnShareClicked(int position);

        void OnImageClicked(int position);
    }
}
