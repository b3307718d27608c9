/*
 * Supplies card pages to a ViewPager and, through CardAdapter, exposes each live page's CardView
 * and a shared base elevation. mData holds the items. mViews is a parallel list of the same length
 * whose slot is filled when a page is created and cleared when it is destroyed. Both the card area
 * and its button open VideoTemplatesActivity with no extras.
 */
package com.lorleria.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.lorleria.ListVideosplay.VideoTemplatesActivity;
import com.lorleria.MainView.CardAdapter;
import com.lorleria.MainView.CardItem;
import com.lorleria.R;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter_Cost extends PagerAdapter implements CardAdapter {

    private final Context context;
    /**
     * Parallel to mData. addCardItem adds a null slot with each item, so set(position) in
     * instantiateItem stays within bounds.
     */
    private List<CardView> mViews;
    private List<CardItem> mData;
    /**
     * Zero until the first page is created, then the elevation read from that first card.
     */
    private float mBaseElevation;
    private LinearLayout layoutcard;
    private Button getit;

    public CardPagerAdapter_Cost(Context context) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.context = context;
    }

    /**
     * Items must be added here before pages are created, since getCount reads mData and each index
     * needs its matching mViews slot.
     */
    public void addCardItem(CardItem cardItem) {
        mViews.add(null);
        mData.add(cardItem);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.cost_adapter, container, false);

        // Inflated with attachToRoot false and then added explicitly, so the view returned below
        // is the page root.
        container.addView(view);
        // bind assigns the layoutcard and getit fields from this view. They are overwritten on
        // each page creation, so the listeners below must be attached before another page is
        // instantiated.
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // Only the first card's elevation is kept, and later pages reuse it. With a base of 2 the
        // max becomes 16, which reserves room to raise the card.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * 8.0f);
        mViews.set(position, cardView);


        layoutcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoTemplatesActivity.class);
                context.startActivity(intent);
            }
        });
        getit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoTemplatesActivity.class);
                context.startActivity(intent);
            }
        });
        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt return null for a destroyed page.
        mViews.set(position, null);
    }


    /**
     * The title and content lookups stay local, while layoutcard and getit are kept in fields so
     * instantiateItem can attach their click listeners.
     */
    private void bind(CardItem item, View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        layoutcard = (LinearLayout) view.findViewById(R.id.layoutcard);
        getit = (Button) view.findViewById(R.id.getit);


    }
}
