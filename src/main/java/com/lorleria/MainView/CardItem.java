package com.lorleria.MainView;

/**
 * One page of a card pager.
 */
public class CardItem {
}
