/*
 * Fills a grid of square frame previews, last list entry first, and opens the editor for the
 * tapped frame. The frame list and the category file name come from whoever builds the adapter.
 * onBindViewHolder sizes each cell and loads its preview with Glide. A tap sends that frame's
 * image path and the file name to EditFrames in an Intent.
 */
package com.lorleria.LocalVideo.Frames.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Frames.EditFrames;
import com.lorleria.LocalVideo.Frames.FramesActivity;
import com.lorleria.LocalVideo.Frames.Model.Frames_Categories;
import com.lorleria.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class Frames_Adapter extends RecyclerView.Adapter<Frames_Adapter.Myvieholder> {


    private Context context;
    private ArrayList<Frames_Categories> categories;
    /**
     * Category file name; it is not used for loading and is only passed on unchanged to
     * EditFrames.
     */
    private String geturlname;

    public Frames_Adapter(Context context, ArrayList<Frames_Categories> categories, String names) {
        this.context = context;
        this.categories = categories;
        this.geturlname = names;
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(Myvieholder myvieholder, int i) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((FramesActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Both sides are half the screen width, so every cell is square; on a 1080-pixel-wide
        // screen each cell is 540 by 540.
        int height = displayMetrics.widthPixels / 2;
        int width = displayMetrics.widthPixels / 2;

        myvieholder.image.getLayoutParams().width = width;
        myvieholder.image.getLayoutParams().height = height;

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        RequestManager requestManager = Glide.with(context);


        // Positions run backwards through the list: with five entries, position 0 shows index 4
        // and position 4 shows index 0.
        RequestBuilder<Drawable> requestBuilder = requestManager.load(categories.get(categories.size() - 1 - i).getImage());
        requestBuilder.apply(requestOptions);
        // The animated dots show while the full image loads, and the launcher icon is the
        // placeholder and the error image.
        requestBuilder.thumbnail(Glide.with(context).load(R.raw.dotsgif));
        requestBuilder.into(myvieholder.image);

        myvieholder.layoutmain.setOnClickListener(view -> startEditFrames(i,view));
    }


    private void startEditFrames(int i, View v) {


        Intent shareIntent = new Intent(context, EditFrames.class);
        // Uses the same reversed index as binding, so the editor gets the frame that was on
        // screen; string concatenation turns a null path into "null".
        shareIntent.putExtra("imagepath", "" + categories.get(categories.size() - 1 - i).getImage());
        shareIntent.putExtra("geturlname", "" + geturlname);
        context.startActivity(shareIntent);


    }

    @NonNull
    @Override
    public Myvieholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.framesadapterlayout, null);
        Myvieholder myvieholder = new Myvieholder(convertView);
        return myvieholder;
    }

    /**
     * Holds the clickable outer layout that takes the tap and the image that shows the preview.
     */
    static class Myvieholder extends RecyclerView.ViewHolder {

        LinearLayout layoutmain;
        ImageView image;

        private Myvieholder(View itemView) {
            super(itemView);
            layoutmain = itemView.findViewById(R.id.layoutmain);
            image = itemView.findViewById(R.id.image);
        }
    }
}
