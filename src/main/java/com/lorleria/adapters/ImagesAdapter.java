/*
 * Shows a grid of image paths loaded with Glide, where each row has a delete button and a tappable
 * picture. The delete button asks the hosting Video_Selected_Layout to confirm removal. Tapping
 * the picture opens a centered dialog showing the same image. Drags reported through
 * ItemTouchListener.onItemMoved reorder the held list in place and push the new order to
 * VariablesModel.setPaths, so the adapter's rows and the shared paths stay in the same order.
 * setImages swaps in another list and redraws every row.
 */
package com.lorleria.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.ItemTouchListener;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.Video_Selected_Layout;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> implements ItemTouchListener {
    private List<String> mImagesList;
    private Context mContext;
    /**
     * Fixed at construction; when true every bound row hides its delete button.
     */
    private final boolean isdownloadpage;


    /**
     * The list is kept by reference, so onItemMoved reorders the caller's own list.
     */
    public ImagesAdapter(Context context, List<String> Images, boolean isdownloadpage) {
        mContext = context;
        mImagesList = Images;
        this.isdownloadpage = isdownloadpage;
    }

    @Override
    public int getItemCount() {
        return mImagesList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Glide.with(mContext).load(mImagesList.get(position)).into(viewHolder.image);
        viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // No branch makes the button visible again, which holds because the flag never changes for
        // this adapter.
        if (isdownloadpage){
            viewHolder.gridview_delete_id.setVisibility(View.GONE);
        }
        // The context must be a Video_Selected_Layout because of this cast. The index passed is
        // the row's position at the time of the tap, which a drag may have changed.
        viewHolder.gridview_delete_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Video_Selected_Layout) mContext).ConfirmDelete(viewHolder.getAdapterPosition());
            }
        });

        // The dialog reuses the row layout, so its own delete button has to be hidden and its
        // image doubles as the close control.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog contactusDialog = new Dialog(mContext);
                contactusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                contactusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
                contactusDialog.setContentView(R.layout.item_recycle_view_images);
                Window window = contactusDialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                contactusDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // WRAP_CONTENT sizes the dialog to the loaded image, and the transparent
                // background above leaves no frame around it.
                contactusDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                ImageView image_view = (ImageView) contactusDialog.findViewById(R.id.image_view);
                Glide.with(mContext).load(mImagesList.get(position)).into(image_view);
                image_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        contactusDialog.dismiss();
                    }
                });
                ImageView gridview_delete_id = (ImageView) contactusDialog.findViewById(R.id.gridview_delete_id);
                gridview_delete_id.setVisibility(View.GONE);
                contactusDialog.show();

            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_view_images, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Remove-then-insert shifts the items in between by one: moving 0 to 2 in [a, b, c] gives [b,
     * c] and then [b, c, a]. Both ends are rebound so that their click listeners capture their new
     * positions.
     */
    @Override
    public void onItemMoved(int initialPosition, int targetPosition) {
        String path = mImagesList.get(initialPosition);
        mImagesList.remove(initialPosition);
        mImagesList.add(targetPosition, path);
        notifyItemMoved(initialPosition, targetPosition);
        notifyItemChanged(initialPosition);
        notifyItemChanged(targetPosition);
        // Publishes the new order so code that reads the shared paths sees the order the user
        // dragged.
        VariablesModel.setPaths(mImagesList);
    }


    /**
     * Replaces the reference without diffing, so every visible row is rebound.
     */
    public void setImages(List<String> paths) {
        this.mImagesList = paths;
        this.notifyDataSetChanged();
    }


    /**
     * Caches the image and delete views once per inflated row, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final ImageView gridview_delete_id;

        public ViewHolder(View itemView) {
            super(itemView);
            gridview_delete_id = (ImageView) itemView.findViewById(R.id.gridview_delete_id);
            image = (ImageView) itemView.findViewById(R.id.image_view);
        }

        public ImageView getImage() {
            return image;
        }

    }
}
