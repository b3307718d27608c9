/*
 * Shows preview bitmaps, each with its filter name, and applies a tapped preview to the editing
 * screen. The tap first sets the bitmap on Filter_Edit_Activity's static current_image. If that
 * throws, the tap falls back to passing the bitmap to the hosting EditFrames activity.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Filter_Edit_Activity;
import com.lorleria.LocalVideo.Frames.EditFrames;
import com.lorleria.LocalVideo.Models.Images_preview_Model;
import com.lorleria.R;

import java.util.List;

public class ImagesPreviewAdapter extends RecyclerView.Adapter<ImagesPreviewAdapter.ImagesPreviewViewHolder> {
    private List<Images_preview_Model> images_preview_models_List;
    private Context context;
    private int index;

    public ImagesPreviewAdapter(List<Images_preview_Model> images_preview_models_List, Context context) {
        this.images_preview_models_List = images_preview_models_List;
        this.context = context;
    }

    public ImagesPreviewAdapter(List<Images_preview_Model> images_preview_models_List, Context context, int index) {
        this.images_preview_models_List = images_preview_models_List;
        this.context = context;
        this.index = index;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        if (images_preview_models_List == null) return 0;
        else return images_preview_models_List.size();
    }

    @Override
    public void onBindViewHolder(ImagesPreviewViewHolder holder, int position) {

        holder.imageView.setImageBitmap(images_preview_models_List.get(position).getImage());
        holder.filtername.setText(images_preview_models_List.get(position).getName());


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception here, such as current_image being null, leads to the fallback.
                    // The fallback requires the context to be an EditFrames activity.
                    Filter_Edit_Activity.current_image.setImageBitmap(images_preview_models_List.get(position).getImage());
                } catch (Exception e) {
                    ((EditFrames) context).setFilterImage(images_preview_models_List.get(position).getImage());
                }


            }
        });
    }

    @Override
    public ImagesPreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.images_preview, parent, false);
        return new ImagesPreviewViewHolder(view);
    }

    /**
     * Holds the preview image and the filter-name label for one row.
     */
    class ImagesPreviewViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView filtername;

        public ImagesPreviewViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_preview);
            filtername = itemView.findViewById(R.id.filter_name);

        }
    }


}
