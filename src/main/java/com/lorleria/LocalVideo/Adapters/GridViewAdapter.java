/*
 * Shows the chosen image files as thumbnails with edit and delete buttons, and supports drag
 * reordering through an ItemTouchHelper. The adapter keeps the caller's list object and changes it
 * in place when an item is moved, then publishes the new order through VariablesModel.setPaths.
 * Edit stores the image's path and position in VariablesModel before opening Filter_Edit_Activity.
 * Delete and thumbnail taps are passed to the ItemClickedListener, so the caller owns removal.
 * setItemTouchHelper must be called before any long press can start a drag.
 */
package com.lorleria.LocalVideo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Filter_Edit_Activity;
import com.lorleria.LocalVideo.ItemTouchListener;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;

import java.util.List;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.GridViewHolder> implements ItemTouchListener {
    private List<String> images;
    private Context context;
    private ItemClickedListener listener;
    private ItemTouchHelper touchHelper;

    public GridViewAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;

    }

    @Override
    public int getItemCount() {
        // A null list is caught here and reported as zero rows.
        try {
            return images.size();

        } catch (Exception e) {
            return 0;
        }
    }

    public void onBindViewHolder(GridViewHolder holder, int position) {
        try {
            // The whole file is decoded on each bind. Any exception or OutOfMemoryError is only
            // logged, so a recycled holder keeps whatever bitmap it showed before.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(images.get(position), options);
            holder.imageView.setImageBitmap(bitmap);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, which is why onItemMoved rebinds the rows
                // whose positions changed.
                if (listener != null && position != -1) {
                    listener.showImageDialog(position,images.get(position));

                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(context, Filter_Edit_Activity.class);
                // Filter_Edit_Activity gets its input through these static setters, so both must
                // be set before startActivity.
                VariablesModel.setPath(images.get(position));
                VariablesModel.setPosition(position);
                context.startActivity(intent);

            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null && position != -1)

                {
                    // The adapter does not remove the item itself; the listener must update the
                    // list and notify the adapter.
                    listener.removeItem(position);
                }


            }
        });
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_view_layout, parent, false);
        return new GridViewHolder(view);
    }

    /**
     * Each holder feeds touch events to its own GestureDetector; only a long press does anything,
     * starting a drag of this row.
     */
    class GridViewHolder extends RecyclerView.ViewHolder implements GestureDetector.OnGestureListener, View.OnTouchListener{


        ImageView imageView, edit, delete;
        GestureDetector gestureDetector;


        GridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.gridview_image_id);
            edit = itemView.findViewById(R.id.gridview_edit_id);
            delete = itemView.findViewById(R.id.gridview_delete_id);

            gestureDetector = new GestureDetector(itemView.getContext(), this);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Relies on touchHelper having been set through setItemTouchHelper before the gesture.
            touchHelper.startDrag(this);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            // Returning true consumes every touch on the view, whether or not the detector acted
            // on it.
            return true;
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // For [a, b, c, d] moved from 0 to 2: removing a leaves [b, c, d], and inserting at 2
        // gives [b, c, a, d]; the range refresh then covers positions 0 to 2, a count of 3.
        String path = images.get(fromPosition);
        images.remove(fromPosition);
        images.add(toPosition, path);
        notifyItemMoved(fromPosition, toPosition);
        // Rebinding both ends and every item between refreshes their click listeners, which
        // captured their old positions at bind time.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1);
        // The list passed on is the same one this adapter keeps, now in its new order.
        VariablesModel.setPaths(images);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        touchHelper = itemTouchHelper;
    }

    public void setOnClickedListener(ItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to show a tapped image and to remove an item by position.
     */
    public interface ItemClickedListener {
        public void showImageDialog(int position,String path);

        public void removeItem(int pos);
    }
}
