/*
 * Shows named frame cards, each with a text colour, a card background colour and an image, all
 * taken from Frames_names_model. The colours are stored as strings and parsed to ints on every
 * bind. A tap reports the row's position and frame name to a single optional listener set through
 * setFrameOnClickListener.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Models.Frames_names_model;
import com.lorleria.R;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FrameViewHolder> {
    private Context context;
    private List<Frames_names_model> frames_names_modelList;
    private OnFrameClickListener listener;

    public FramesAdapter(Context context, List<Frames_names_model> models) {
        this.context = context;
        this.frames_names_modelList = models;
    }

    @Override
    public int getItemCount() {
        return frames_names_modelList.size();
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // Integer.parseInt needs a decimal integer string; an opaque ARGB colour such as red is
        // stored as "-65536", and a string like "#FF0000" would throw NumberFormatException.
        int textcolor = Integer.parseInt(frames_names_modelList.get(position).getTextColor());
        int name_backgroundcolor = Integer.parseInt(frames_names_modelList.get(position).getBackgroundColor());

        holder.frame_name.setText(frames_names_modelList.get(position).getName());
        holder.frame_name.setTextColor(textcolor);
        Log.d("rrrrrrrrrrrr", "TextColor: "+name_backgroundcolor);
        holder.cardView.setCardBackgroundColor(name_backgroundcolor);
        holder.imageView.setImageResource(frames_names_modelList.get(position).getImage());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens on a tap until a listener is registered. The position is the one
                // captured when the row was bound.
                if (listener != null && position != -1) listener.OnframeClickListener(position,frames_names_modelList.get(position).getName());
            }
        });


    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.frame_layout, parent, false);
        return new FrameViewHolder(view);
    }

    static class FrameViewHolder extends RecyclerView.ViewHolder {
        TextView frame_name;
        CardView cardView;
        ImageView imageView;

        FrameViewHolder(View itemView) {
            super(itemView);

            frame_name = itemView.findViewById(R.id.frame_name_id);
            cardView = itemView.findViewById(R.id.frame_cardView_id);
            imageView = itemView.findViewById(R.id.frame_image_id);
        }
    }

    /**
     * The listener is read at click time, so setting it after rows are bound still takes effect on
     * their next tap.
     */
    public void setFrameOnClickListener(OnFrameClickListener listener) {
        this.listener = listener;
    }

    public interface OnFrameClickListener {
        void OnframeClickListener(int pos, String message);
    }
}
