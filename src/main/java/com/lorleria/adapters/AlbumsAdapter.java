/*
 * Shows one row per ImageCosting plan in a RecyclerView. Each row has its image count, its list
 * price struck through, the price after the percentage offer and a radio-style icon. The adapter
 * keeps one selected index. Tapping a row's icon moves that index, rebinds every row so only one
 * icon looks checked, and passes the chosen plan and its discounted price to the hosting
 * Video_Selected_Layout.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.Video_Selected_Layout;
import com.lorleria.models.templates.ImageCosting;

import java.util.ArrayList;

public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.ViewHolder> {
    private ArrayList<String> mImagesList;
    private Context mContext;
    /**
     * Index of the chosen plan. As an int field it starts at 0, so the first row shows the checked
     * icon before any tap.
     */
    private int selectedpos;
    private final ArrayList<ImageCosting> imageCostings;

    /**
     * Only the list reference is kept, and getItemCount reads its size on each call, so the row
     * count follows that list.
     */
    public AlbumsAdapter(Context mContext, final ArrayList<ImageCosting> imageCostings) {
        this.mContext = mContext;
        this.imageCostings = imageCostings;

    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater vf = LayoutInflater.from(mContext);
        View view = vf.inflate(R.layout.albums_adapter, parent, false);
        ViewHolder recyclerViewHolder = new ViewHolder(view);
        return recyclerViewHolder;

    }

    @Override
    public int getItemCount() {
        return imageCostings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumsAdapter.ViewHolder holder, final int position) {

        // The same count appears twice: as the row title and inside the sentence below it.
        holder.expresslist.setText(imageCostings.get(position).getImageCount() + " Images");
        holder.contentTextView.setText("you can choose " + imageCostings.get(position).getImageCount() + " images to create Album");


        holder.priceold.setText("  ₹" + imageCostings.get(position).getCost());
        Util.strikeThroughText(holder.priceold);

        // Discount amount from the percentage. With cost 500 and offer 20, 500 / 100.0 * 20 gives
        // 100.0, and the next line leaves 400.0 to pay. Dividing by 100.0 keeps the fraction in
        // double arithmetic.
        final double finalAmount = (imageCostings.get(position).getCost() / 100.0) * imageCostings.get(position).getOfferInPercentage();

        final double finalAmount1 = imageCostings.get(position).getCost() - finalAmount;

        // A 100 percent offer shows a zero price. The offer label turns INVISIBLE, so it keeps its
        // space, while the struck old price is GONE and gives its space up. Every other offer,
        // including 0, shows the formatted remainder and both labels.
        if (imageCostings.get(position).getOfferInPercentage() == 100) {
            holder.price.setText("  ₹0");
            holder.offer_price.setVisibility(View.INVISIBLE);
            holder.priceold.setVisibility(View.GONE);
        } else {
            holder.price.setText("  ₹" + Constants.costround.format(finalAmount1));
            holder.offer_price.setText("Offer " + imageCostings.get(position).getOfferInPercentage() + "%");
            holder.offer_price.setVisibility(View.VISIBLE);
            holder.priceold.setVisibility(View.VISIBLE);
        }

        // Both branches set the icon because a recycled holder still shows the image from the row
        // it bound before.
        if (position == selectedpos) {
            holder.choose_done_cost.setImageResource(R.drawable.ic_ok_circle);
        } else {
            holder.choose_done_cost.setImageResource(R.drawable.ic_radio_button_unchecked);
        }

        holder.layoutcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        holder.choose_done_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // notifyDataSetChanged rebinds every visible row, which resets the previously
                // checked row to the unchecked icon. The context must be a Video_Selected_Layout,
                // or the cast fails with ClassCastException. That activity receives the plan
                // together with the discounted price computed above.
                selectedpos = position;
                notifyDataSetChanged();
                ((Video_Selected_Layout) mContext).setTextcount(imageCostings.get(position), finalAmount1);

            }
        });
    }

    /**
     * Looks up each row view once by id, so binding only sets text, icons and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView expresslist, price, priceold, offer_price;
        private final LinearLayout layoutcard;
        ImageView choose_done_cost;
        private final TextView contentTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            expresslist = (TextView) itemView.findViewById(R.id.expresslist);
            layoutcard = (LinearLayout) itemView.findViewById(R.id.layoutcard);
            choose_done_cost = (ImageView) itemView.findViewById(R.id.choose_done_cost);
            priceold = (TextView) itemView.findViewById(R.id.priceold);
            price = (TextView) itemView.findViewById(R.id.price);
            offer_price = (TextView) itemView.findViewById(R.id.offer_price);
            contentTextView = (TextView) itemView.findViewById(R.id.contentTextView);


        }

    }
}
