/*
 * Shows a read-only grid of image paths, one center-cropped Glide image per row, with no click or
 * drag handling. It inflates the same row layout as the editable grid, but looks up only the image
 * view. setImages replaces the whole list and redraws all rows.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagesAdapter_Downloadpage extends RecyclerView.Adapter<ImagesAdapter_Downloadpage.ViewHolder> {
    private ArrayList<String> mImagesList;
    private Context mContext;

    /**
     * The list is kept by reference, so caller changes appear only after setImages or another
     * notify call.
     */
    public ImagesAdapter_Downloadpage(Context context, ArrayList<String> Images) {
        mContext = context;
        mImagesList = Images;
    }

    @Override
    public int getItemCount() {
        return mImagesList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Each row's contents come only from the path at its position, so a recycled view is fully
        // reset here.
        Glide.with(mContext).load(mImagesList.get(position)).into(viewHolder.image);
        viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_view_images, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Rebinds every row because no item-level change is computed.
     */
    public void setImages(ArrayList<String> paths) {
        this.mImagesList = paths;
        this.notifyDataSetChanged();
    }


    /**
     * Looks up only the image view, so the layout's delete button keeps whatever visibility the
     * layout gives it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_view);
        }

        public ImageView getImage() {
            return image;
        }
    }
}
