/*
 * Checks CreateOwn against the TestBackend rule: its list fills with two album templates, the
 * first named "Memories Album", and tapping the like label flips it between " Liked" and " Like".
 * It also checks that pulling to refresh while offline leaves the spinner stopped. Rows are read
 * by binding a new holder each time, so every check sees what the adapter renders from its current
 * data rather than an old view.
 */
package com.lorleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreateOwnTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    @Test
    public void listsAlbumTemplatesAndLikeToggles() {
        CreateOwn activity = Robolectric.buildActivity(CreateOwn.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list fills asynchronously, so row 0 is read only after the adapter reports two
        // items.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Memories Album", ((TextView) row(list).findViewById(R.id.videname)).getText().toString());

        // After each click a freshly bound row is polled, because the label is rendered from the
        // adapter's data and an earlier bound view would not change.
        row(list).findViewById(R.id.isliked).performClick();
        TestBackend.waitFor(() -> ((TextView) row(list).findViewById(R.id.isliked)).getText().toString().equals(" Liked"));
        row(list).findViewById(R.id.isliked).performClick();
        TestBackend.waitFor(() -> ((TextView) row(list).findViewById(R.id.isliked)).getText().toString().equals(" Like"));
    }

    @Test
    public void offlinePullStopsTheSpinner() {
        CreateOwn activity = Robolectric.buildActivity(CreateOwn.class).setup().get();
        // The first load is settled before going offline, so only the pull runs without the
        // backend.
        TestBackend.settle();
        TestBackend.offline();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        TestBackend.pull(swipe);
        assertFalse(swipe.isRefreshing());
    }

    /**
     * Returns row 0 as the adapter would render it now, by creating and binding a new view-type-0
     * holder.
     */
    private static android.view.View row(RecyclerView list) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }
}
