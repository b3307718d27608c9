/*
 * Fills a dialog's list with country names, reusing the notifications row layout with its
 * notification text hidden. Tapping a name dismisses the dialog first and then passes the name to
 * CountrySelected.Clickoncountry. setNewcountries replaces the list by reference and redraws all
 * rows.
 */
package com.lorleria.adapters;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.CountrySelected;
import com.lorleria.R;
import com.lorleria.models.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    private Context mContext;
    private List<Country> getcountries;
    /**
     * Receives the chosen name. The adapter itself stores no selection.
     */
    private final CountrySelected countrySelected;
    private final Dialog dialog;

    public CountryAdapter(Context mContext, CountrySelected countrySelected, List<Country> getcountries, Dialog dialog) {
        this.mContext = mContext;
        this.getcountries = getcountries;
        this.countrySelected = countrySelected;
        this.dialog = dialog;

    }

    @Override
    public int getItemCount() {

        return getcountries.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // All-caps only changes how the text is drawn. The callback still receives the name
        // exactly as stored in the model.
        holder.countryname.setAllCaps(true);
        holder.countryname.setInputType(InputType.TYPE_CLASS_TEXT);
        // Concatenating with "" shows a null name as the text "null".
        holder.countryname.setText("" + getcountries.get(position).getName());
        holder.countryname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the callback never sees the
                // dialog still open.
                dialog.dismiss();
                countrySelected.Clickoncountry(getcountries.get(position).getName());

            }
        });


    }


    @Override
    public CountryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new CountryAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.notifications_itemlist_row, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row layout is shared with notifications. Visibility is set once at creation, so
         * binds only need to set the text.
         */
        TextView countryname, notification_text;

        public ViewHolder(View itemView) {
            super(itemView);
            countryname = itemView.findViewById(R.id.country_name);
            notification_text = itemView.findViewById(R.id.notification_text);
            notification_text.setVisibility(View.GONE);
            countryname.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Keeps the given list, not a copy, and rebinds every row.
     */
    public void setNewcountries(ArrayList<Country> getcountries) {
        this.getcountries = getcountries;
        notifyDataSetChanged();
    }
}
