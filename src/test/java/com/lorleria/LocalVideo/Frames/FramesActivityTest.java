/*
 * Checks the frames screen against the test backend. Online, the screen shows ten tabs, the sixth
 * tab's grid lists two frames, and tapping the first frame starts the editor with that frame's
 * address in the imagepath extra. Offline, the screen shows the no-connection alert instead.
 */
package com.lorleria.LocalVideo.Frames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.R;
import com.lorleria.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FramesActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend(false);

    @Test
    public void tabListsItsFramesFromTheBackendAndOpensTheEditor() {
        FramesActivity activity = Robolectric.buildActivity(FramesActivity.class).setup().get();
        assertEquals(10, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        ViewPager pager = activity.findViewById(R.id.pager);
        // The page is selected first so that its fragment has a view; the grid is then looked up
        // through the pager adapter's fragment at index 5.
        pager.setCurrentItem(5);
        RecyclerView grid = ((FramesActivity.ViewPagerAdapter) pager.getAdapter()).getItem(5).getView().findViewById(R.id.recycler_view);
        // The grid's adapter is set only after the backend reply arrives, so both the adapter and
        // the first bound row are awaited.
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(0) != null);

        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://cdn.example/media/frames/border.png", shadowOf(activity).getNextStartedActivity().getStringExtra("imagepath"));
    }

    @Test
    public void offlineShowsTheNoConnectionAlert() {
        // Going offline before the activity is built makes its first request fail.
        TestBackend.offline();
        Robolectric.buildActivity(FramesActivity.class).setup();
        // Idling the main looper lets the posted failure handling show the alert before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_internet_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
