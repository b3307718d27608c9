/*
 * Queries MediaStore once in onCreate and fills a three-column grid from the resulting path list.
 * Taps toggle paths in a separate chosen list, capped at imageCount. Done_click merges the chosen
 * paths into VariablesModel's shared path list before returning to the caller or moving on.
 */
package com.lorleria.LocalVideo.CollegeMaker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorleria.LocalVideo.GridView_Activity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos from MediaStore and lets the user choose up to imageCount of them.
 * Done adds the chosen paths to VariablesModel, then returns RESULT_OK when foronline is set, or
 * opens GridView_Activity for the local flow.
 */
public class SelectPhotoActivity extends AppCompatActivity {
    /**
     * Absolute file paths taken from the DATA column, newest first.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * Kept in tap order; TemplateActivity fills its collage cells in this same order.
     */
    private final List<String> chosen = new ArrayList<>();
    private int imageCount;
    private boolean foronline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        // Defaults to 0 when the extra is missing, and then every tap on an unchosen photo shows
        // the limit toast.
        imageCount = getIntent().getIntExtra("imageCount", 0);
        foronline = getIntent().getBooleanExtra("foronline", false);
        // Only the DATA column is projected, sorted by DATE_ADDED descending so recent photos come
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 0 is DATA because it is the only column in the projection.
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        RecyclerView recyclerView = findViewById(R.id.select_photo_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter());
    }

    public void Done_click(View view) {
        // getPaths returns a copy, so the merged list has to go back through setPaths to take
        // effect.
        List<String> paths = VariablesModel.getPaths();
        // Appends to whatever paths are already stored; TemplateActivity clears them first so the
        // list holds only this selection.
        paths.addAll(chosen);
        VariablesModel.setPaths(paths);
        if (foronline) {
            // RESULT_OK is what TemplateActivity's onActivityResult checks before it builds the
            // collage.
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, GridView_Activity.class));
        }
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

        class PhotoHolder extends RecyclerView.ViewHolder {
            ImageView image;
            ImageView tick;

            PhotoHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.select_photo_image);
                tick = itemView.findViewById(R.id.select_photo_tick);
            }
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            String path = photos.get(position);
            Glide.with(SelectPhotoActivity.this).load(path).into(holder.image);
            // The tick is recomputed on every bind because holders are recycled and may still show
            // the state of another photo.
            holder.tick.setVisibility(chosen.contains(path) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Tapping a chosen photo always removes it; with imageCount 4 and four chosen, a
                // fifth new tap only shows the toast, while tapping a chosen one frees a slot.
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() < imageCount) {
                    chosen.add(path);
                } else {
                    Toast.makeText(SelectPhotoActivity.this, "You can choose up to " + imageCount + " photos", Toast.LENGTH_SHORT).show();
                }
                // Rebinding this one cell redraws its tick without refreshing the whole grid.
                notifyItemChanged(position);
            });
        }
    }
}
