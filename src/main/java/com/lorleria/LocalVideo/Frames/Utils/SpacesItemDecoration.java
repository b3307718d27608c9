/*
 * Gives every list item the same trailing gap and nothing else.
 */
package com.lorleria.LocalVideo.Frames.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts space pixels after each item of a horizontal list.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right edge is set, so the first item gets no leading gap and the last item
        // still gets a trailing one.
        outRect.right = space;
    }
}
