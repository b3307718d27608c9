/*
 * The list and context come in through the constructor or setimages. Each row is the platform's
 * single-line item, filled with the song's title, and each bind installs the tap that ends the
 * hosting activity with that song as its result.
 */
package com.lorleria.Songs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists songs by title. A tap returns the song to the hosting activity's caller as the extra
 * "selectedsong" and closes the activity.
 */
public class MySongAdapter extends RecyclerView.Adapter<MySongAdapter.ViewHolder> {
    private Context context;
    private List<Song> songs;

    public MySongAdapter(Context context, List<Song> songs, int whichlist) {
        setimages(context, songs, whichlist);
    }

    /**
     * Replaces the context and list by reference and redraws every row; the context must be an
     * Activity, because a tap casts it.
     */
    public void setimages(Context context, List<Song> songs, int whichlist) {
        this.context = context;
        this.songs = songs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform's simple_list_item_1 row holds one TextView with id text1, which the
        // ViewHolder looks up once.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Song song = songs.get(position);
        holder.title.setText(song.getTitle());
        // The listener captures this position's song, so a recycled row gets a fresh listener on
        // every rebind.
        holder.itemView.setOnClickListener(v -> {
            Activity activity = (Activity) context;
            // The result reaches whoever started the activity for a result; Song being
            // Serializable lets it ride in the Intent.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("selectedsong", song));
            activity.finish();
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
