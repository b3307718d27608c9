/*
 * Lists filter previews, each a ready-made bitmap with a name, and tracks which one is selected. A
 * tap passes the item's filter to the listener and records its position as selected. It then
 * redraws every row so both the old and the new label change color.
 */
package com.lorleria.LocalVideo.Frames.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorleria.R;

import photo.editing.filters.thumbnails.ThumbnailItem;

import java.util.List;

/**
 * Adapter for loading filter thumbnails
 */

public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.MyViewHolder> {
    /**
     * Starts at 0, so the first thumbnail is marked as selected before any tap.
     */
    private int selectedIndex = 0;
    private List<ThumbnailItem> thumbnailItemList;
    private ThumbnailsAdapterListener listener;
    private Context mContext;

    public ThumbnailsAdapter(Context mContext, List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        this.mContext = mContext;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ThumbnailItem thumbnailItem = thumbnailItemList.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.bitmap);
        holder.thumbnail.setOnClickListener(v -> {
            listener.onFilterSelected(thumbnailItem.filter);
            selectedIndex = position;
            // Every row is rebound because the label of the previous selection must go back to the
            // normal color, and its old position is not kept.
            notifyDataSetChanged();
        });

        holder.filterName.setText(thumbnailItem.name);

        // Rows are recycled, so the color is set in both branches; otherwise a reused view could
        // keep the selected color.
        if (selectedIndex == position) {
            holder.filterName.setTextColor(ContextCompat.getColor(mContext, R.color.filter_label_selected));
        } else {
            holder.filterName.setTextColor(ContextCompat.getColor(mContext, R.color.filter_label_normal));
        }
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }

    public interface ThumbnailsAdapterListener {
        /**
         * Receives the filter of each tapped thumbnail before the selection highlight is redrawn.
         */
        void onFilterSelected(com.zomato.photofilters.imageprocessors.Filter filter);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.filter_name)
        TextView filterName;

        MyViewHolder(View view) {
            super(view);
            // Fills the annotated thumbnail and filterName fields from the item view.
            ButterKnife.bind(this, view);
        }
    }
}
