/*
 * Lists pricing options, each with a name, a description, an optional offer badge, a
 * struck-through original cost and the discounted price, plus an icon marking the single chosen
 * option. The choice is kept in the static selectedpos, which the constructor resets to 0, so the
 * first option starts selected. Tapping the icon stores the new index, redraws every row so only
 * one icon shows as chosen, and reports the index to the hosting Video_Selected_Layout. mContext
 * must be that activity, or the cast throws ClassCastException.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.Video_Selected_Layout;
import com.lorleria.models.templates.Costings;

import java.util.ArrayList;

public class CostAdapter extends RecyclerView.Adapter<CostAdapter.ViewHolder> {

    private Context mContext;
    private final ArrayList<Costings> costings;
    /**
     * Static, so one value is shared by every instance and can be read without an adapter
     * reference. Creating any new CostAdapter sets it back to 0.
     */
    public static int selectedpos;

    public CostAdapter(Context mContext, ArrayList<Costings> costings) {
        this.mContext = mContext;
        this.costings = costings;
        selectedpos = 0;
    }

    @Override
    public int getItemCount() {

        return costings.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Costings costings1 = costings.get(position);
        holder.expresslist.setText("" + costings1.getName());
        holder.contentTextView.setText("" + costings1.getDescription());

        // A zero or negative offer hides the badge with INVISIBLE, which keeps its space in the
        // row.
        if (costings1.getOfferPercentage() > 0) {
            holder.offer_price.setVisibility(View.VISIBLE);
            holder.offer_price.setText("Offer " + costings1.getOfferPercentage() + "%");
        } else {
            holder.offer_price.setVisibility(View.INVISIBLE);
        }
        // A positive original cost is shown with Util.strikeThroughText applied. A zero cost is
        // hidden with GONE, which collapses its space.
        if (costings1.getCostToAdd() > 0) {
            holder.priceold.setVisibility(View.VISIBLE);
            holder.priceold.setText("₹" + costings1.getCostToAdd());
            Util.strikeThroughText(holder.priceold);
        } else {
            holder.priceold.setVisibility(View.GONE);

        }
        // Price after applying the offer percentage
        double n = (costings1.getCostToAdd()) / 100.0;
        // n is one percent of the cost, and dividing by 100.0 keeps fractions. For example, cost
        // 500 with offer 20 gives n = 5.0, total = 100.0 and grandTotal = 400.0. With no offer,
        // grandTotal equals the cost.
        double total = n * costings1.getOfferPercentage();
        double grandTotal = (costings1.getCostToAdd()) - total;

        // The discounted price is shown even when the cost is 0, formatted through
        // Constants.costround.
        holder.price.setText("  ₹" + Constants.costround.format(grandTotal));


        // Both branches set the icon because holders are recycled; without the else, a reused row
        // would keep the previous row's checked icon.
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
                // position is the bind-time index. notifyDataSetChanged rebinds every row, which
                // clears the old checked icon before the host is told about the new choice.
                selectedpos = position;
                notifyDataSetChanged();
                ((Video_Selected_Layout) mContext).setCostingDetails(position);

            }
        });
    }


    @Override
    public CostAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new CostAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cost_adapter, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView expresslist;
        private final TextView contentTextView;
        private final TextView priceold;
        private final TextView price;
        private final TextView offer_price;
        private final LinearLayout layoutcard;
        ImageView choose_done_cost;

        public ViewHolder(View itemView) {
            super(itemView);

            expresslist = itemView.findViewById(R.id.expresslist);
            contentTextView = itemView.findViewById(R.id.contentTextView);
            layoutcard = itemView.findViewById(R.id.layoutcard);
            choose_done_cost = itemView.findViewById(R.id.choose_done_cost);
            priceold = itemView.findViewById(R.id.priceold);
            price = itemView.findViewById(R.id.price);
            offer_price = itemView.findViewById(R.id.offer_price);
        }
    }


}
