/*
 * Shows each BannerImages item's offer text as one row in a plain list, with no click handling
 * wired to the rows. The list is held by reference. setNotifications swaps the list and redraws
 * every row.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.models.BannerImages;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Myvieholder> {
    private Context context;
    private ArrayList<BannerImages> notificatiopnlist;


    public interface OnItemClickListener {
        void onItemClicked(View view, String ordercontent);
    }

    public NotificationAdapter(Context context, ArrayList<BannerImages> notificatiopnlist) {
        this.context = context;
        this.notificatiopnlist = notificatiopnlist;
    }

    @Override
    public int getItemCount() {
        return notificatiopnlist.size();
    }

    @Override
    public void onBindViewHolder( Myvieholder myvieholder, int position) {

       // Concatenating with "" turns a null offer text into the text "null" instead of passing
       // null to setText.
       myvieholder.notification_text.setText(notificatiopnlist.get(position).getOfferText()+"");


    }

    @Override
    public Myvieholder onCreateViewHolder( ViewGroup viewGroup, int i) {
        // With a null parent, the row root's layout attributes are not turned into layout params,
        // and RecyclerView applies its own defaults.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notifications_itemlist_row, null);
        return new Myvieholder(itemView);
    }

    /**
     * Replaces the reference and rebinds every row, with no item-level diff.
     */
    public void setNotifications(ArrayList<BannerImages> notifications) {
        this.notificatiopnlist = notifications;
        this.notifyDataSetChanged();
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class Myvieholder extends RecyclerView.ViewHolder {

        public TextView notification_text;


        public Myvieholder( View itemView) {
            super(itemView);
            notification_text = (TextView) itemView.findViewById(R.id.notification_text);


        }
    }

}
