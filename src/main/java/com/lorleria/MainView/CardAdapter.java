/*
 * Contract for a card pager's adapter: one shared base elevation and each position's CardView.
 */
package com.lorleria.MainView;

import androidx.cardview.widget.CardView;

/**
 * A pager of cards that hands out each page's CardView and the cards' base elevation.
 */
public interface CardAdapter {

    float getBaseElevation();

    CardView getCardViewAt(int position);
}
