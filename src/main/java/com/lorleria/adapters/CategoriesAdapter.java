/*
 * Shows one card per category, with its image fetched remotely through Glide, its name, its
 * description and two extra text lines. Tapping the card, the get-it label or its layout opens a
 * new screen: CreateOwn when the category name is exactly "Albums", otherwise
 * VideoTemplatesActivity with the category id attached. The adapter keeps the caller's list by
 * reference. setCategories swaps in a new list and redraws every row.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> mImagesList;
    /**
     * Backing list read by getItemCount and by every bind and click, so it must be non-null. Edits
     * made to it from outside only appear after setCategories or another notify call.
     */
    private ArrayList<GetCategories> getCategories;
    private int selectedpos;

    public CategoriesAdapter(Context mContext,  ArrayList<GetCategories> getCategories) {
        this.mContext = mContext;
        this.getCategories = getCategories;

    }

    @Override
    public int getItemCount() {

        return getCategories.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Built fresh on each bind. The same drawable serves as placeholder while loading and as
        // the image on failure, and DiskCacheStrategy.ALL caches both the fetched data and the
        // resized result.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.default_error);
        requestOptions.error(R.drawable.default_error);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

        // The category's image path is appended to a fixed base address. Glide loads it
        // asynchronously into the recycled ImageView and replaces any request still pending on
        // that view.
        Glide.with(mContext).setDefaultRequestOptions(requestOptions)
                .load("https://media-host.example/"+ getCategories.get(position).getImage())
                .into(holder.categorie_image);

        // Each text gets a leading space. String concatenation turns a null field into the visible
        // text "null" instead of throwing.
        holder.categories.setText(" "+ getCategories.get(position).getName());
        holder.categories_descritption.setText(" "+ getCategories.get(position).getDescription());
        holder.inputone.setText(" "+ getCategories.get(position).getExtraInputOne());
        holder.inputtwo.setText(" "+ getCategories.get(position).getExtraInputTwo());


        // All three click targets run the same branch. position is the index captured at bind
        // time, so the click reads whatever item sits at that index in the list when it is tapped.
        holder.getit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The match is exact and case-sensitive: "albums" or "Albums " falls through to
                // the template screen. A null name throws NullPointerException when tapped.
                if (getCategories.get(position).getName().equals("Albums")) {
                     intent = new Intent(mContext, CreateOwn.class);
                } else {
                     intent = new Intent(mContext, VideoTemplatesActivity.class);
                    // Only the template screen receives the id, under the key "CategorieId". The
                    // receiving activity must read that same key.
                    intent.putExtra("CategorieId", getCategories.get(position).getId());

                }
                mContext.startActivity(intent);

            }
        });

        holder.getit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (getCategories.get(position).getName().equals("Albums")) {
                    intent = new Intent(mContext, CreateOwn.class);
                } else {
                    intent = new Intent(mContext, VideoTemplatesActivity.class);
                    intent.putExtra("CategorieId", getCategories.get(position).getId());

                }
                mContext.startActivity(intent);

            }
        });

        holder.cardView_categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                if (getCategories.get(position).getName().equals("Albums")) {
                    intent = new Intent(mContext, CreateOwn.class);
                } else {
                    intent = new Intent(mContext, VideoTemplatesActivity.class);
                    intent.putExtra("CategorieId", getCategories.get(position).getId());

                }
                mContext.startActivity(intent);
            }
        });

    }


    @Override
    public CategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout's own width and height parameters apply.
        return new CategoriesAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.categories_adapter, viewGroup, false));
    }

    /**
     * Looks up the row's views once per inflated layout. Those references are then reused on every
     * later bind of the recycled row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView categories;
        private final TextView inputone;
        private final TextView categories_descritption;
        private final TextView inputtwo;
        private final TextView getit;
        ImageView categorie_image;
        LinearLayout getit_layout;
        CardView cardView_categories;

        public ViewHolder(View itemView) {
            super(itemView);

            categories = itemView.findViewById(R.id.categories);
            categories_descritption = itemView.findViewById(R.id.categories_descritption);
            getit = itemView.findViewById(R.id.getit);
            inputtwo = itemView.findViewById(R.id.inputtwo);
            inputone = itemView.findViewById(R.id.inputone);
            categorie_image = itemView.findViewById(R.id.categorie_image);
            getit_layout = itemView.findViewById(R.id.getit_layout);
            cardView_categories = itemView.findViewById(R.id.cardView_categories);

        }
    }

    /**
     * Stores the given list itself, not a copy, and rebinds all visible rows because no finer
     * change notice is sent.
     */
    public void setCategories(ArrayList<GetCategories> getCategories) {
        this.getCategories =getCategories;
        notifyDataSetChanged();
    }
}
