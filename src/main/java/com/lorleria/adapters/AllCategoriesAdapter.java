/*
 * Lists categories in a RecyclerView, each a card with an image fetched through Glide and the
 * category name. Tapping a card starts an activity chosen from the category name. The category
 * named exactly Albums opens CreateOwn. Every other category opens the template list, which
 * receives the category id as an extra. The Context given to the constructor inflates the rows,
 * drives Glide and starts these activities.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorleria.CreateOwn;
import com.lorleria.ListVideosplay.VideoTemplatesActivity;
import com.lorleria.R;
import com.lorleria.models.categories.GetCategories;

import java.util.ArrayList;

public class AllCategoriesAdapter extends RecyclerView.Adapter<AllCategoriesAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<GetCategories> getCategories;

    public AllCategoriesAdapter(Context mContext, final ArrayList<GetCategories> getCategories) {
        this.mContext = mContext;
        this.getCategories = getCategories;

    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater vf = LayoutInflater.from(mContext);
        View view = vf.inflate(R.layout.all_categories_adapter, parent, false);
        ViewHolder recyclerViewHolder = new ViewHolder(view);
        return recyclerViewHolder;

    }

    @Override
    public int getItemCount() {
        return getCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {


        // Options are built on each bind. The default_error drawable shows while loading and when
        // loading fails, and DiskCacheStrategy.ALL keeps both the downloaded original and the
        // resized result on disk for later binds.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_error);
        options.error(R.drawable.default_error);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The category's stored image value is appended to a fixed CDN base, so the model holds a
        // path relative to that base. For example, an image value of a/b.png becomes the base
        // followed by a/b.png.
        Glide.with(mContext)
                .applyDefaultRequestOptions(options)
                .load("https://cdn.example/" + getCategories.get(position).getImage())
                .into(holder.categories_image);
        holder.categories.setText(" " + getCategories.get(position).getName());
        // position is captured as final by the listener, so a tap acts on the category that was
        // bound here.
        holder.categories_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The "Albums" category opens the album builder; every other category lists its templates
                if (getCategories.get(position).getName().equals("Albums")) {
                    intent = new Intent(mContext, CreateOwn.class);
                } else {
                    intent = new Intent(mContext, VideoTemplatesActivity.class);
                    // The extra key is spelled CategorieId, so any code reading it must use that
                    // exact spelling.
                    intent.putExtra("CategorieId", getCategories.get(position).getId());
                }
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Caches the name, image and card views of one row so binding does no id lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView categories;
        private final ImageView categories_image;
        private final CardView categories_card;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            categories = (TextView) itemView.findViewById(R.id.categories);
            categories_image = (ImageView) itemView.findViewById(R.id.categories_image);
            categories_card = (CardView) itemView.findViewById(R.id.categories_card);


        }

    }
}
