/*
 * Shows a checklist of filter names in one of two modes, fixed by the constructor used. In edit
 * mode a GetFilters list supplies each box's state, and toggling a box writes the new state back
 * to that item. In download mode (isdownload true) a Filters list is shown with every box checked
 * and no model to update. Each instance holds only one of the two lists, and getItemCount picks
 * between them by the flag. setFilters replaces only the editable list.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.models.GetFilters;
import com.lorleria.models.order.getOrders.Filters;

import java.util.ArrayList;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<GetFilters> getFilters;
    /**
     * Defaults to false, so the two-argument constructor yields edit mode.
     */
    private boolean isdownload;
    private ArrayList<Filters> filters;

    public FiltersAdapter(Context mContext, ArrayList<GetFilters> getFilters) {
        this.mContext = mContext;
        this.getFilters = getFilters;

    }


    public FiltersAdapter(Context mContext, ArrayList<Filters> filters, boolean isdownload) {
        this.mContext = mContext;
        this.filters = filters;
        this.isdownload = isdownload;

    }

    @Override
    public int getItemCount() {

        // Only the list for the current mode is touched, because the other one stays null.
        return isdownload ? filters.size() : getFilters.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // An earlier bind's listener must not see this bind's setChecked.
        holder.chk_selected.setOnCheckedChangeListener(null);
        if (!isdownload) {
            // The state comes from the model rather than the view, so a recycled row shows this
            // item's value and not the last one bound.
            holder.chk_selected.setChecked(getFilters.get(position).isChecked());
            holder.filter_Name.setText("" + getFilters.get(position).getName());

        } else {

            // In download mode every row is shown checked, whatever state the view held before.
            holder.chk_selected.setChecked(true);
            holder.filter_Name.setText("" + filters.get(position).getName());
        }
        // The listener is attached after the checked state is set, so this bind's setChecked does
        // not trigger it.
        holder.chk_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Writes to the item at the bind-time index, so the model stays in step with
                    // the box the user toggled.
                    getFilters.get(position).setChecked(isChecked);
                } catch (Exception e) {
                    // In download mode there is no editable filter list, so the box stays checked
                    holder.chk_selected.setChecked(true);
                }
            }
        });


    }


    @Override
    public FiltersAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new FiltersAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.filters_adapter, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView filter_Name;
        CheckBox chk_selected;

        public ViewHolder(View itemView) {
            super(itemView);

            filter_Name = itemView.findViewById(R.id.filter_Name);
            chk_selected = itemView.findViewById(R.id.chk_selected);
        }
    }

    /**
     * Replaces only the edit-mode list and leaves isdownload unchanged, so it has no visible
     * effect on a download-mode adapter.
     */
    public void setFilters(ArrayList<GetFilters> getFilters) {
        this.getFilters = getFilters;
        notifyDataSetChanged();
    }
}
