/*
 * Tests Public_MyvideosActivity's two tabs, both Public_User_Main_Fragment children of the
 * activity's first fragment: the first for public videos, the second for the user's own. Rows are
 * inspected by binding a new holder, so each check sees what the adapter renders for that
 * position. The cases cover the invitee download button after a list switch, clearing rows when a
 * reload returns nothing, the loading dialog when offline, a refused answer after the tab is left,
 * and each tab's mode across recreation. They also cover liking, publishing, choosing and
 * downloading.
 */
package com.lorleria.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorleria.MainScreen;
import com.lorleria.Public_MyvideosActivity;
import com.lorleria.R;
import com.lorleria.TestBackend;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.google.gson.JsonArray;

import backend.Backend;
import com.lorleria.adapters.Public_User_Adapter;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Public_User_Main_FragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    /**
     * Binds a fresh view-type-0 holder at the position and returns its child with the given id.
     * Clicks on that child reach the handling that binding attached.
     */
    private static View row(Public_User_Main_Fragment tab, int position, int id) {
        RecyclerView.Adapter adapter = tab.recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(tab.recyclerView, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    /**
     * The tabs come back in ViewPager order: public first, then the user's own.
     */
    private static List<Fragment> tabs(Public_MyvideosActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
    }

    @Test
    public void rowReusedForAnotherListHidesTheInviteeDownload() {
        Public_MyvideosActivity activity = Robolectric.buildActivity(Public_MyvideosActivity.class).setup().get();
        Public_User_Main_Fragment publicTab = (Public_User_Main_Fragment) tabs(activity).get(0);
        // Two videos must be loaded before a holder can be bound at position 1.
        TestBackend.waitFor(() -> publicTab.selectedVideoLists.size() == 2);
        RecyclerView.Adapter adapter = publicTab.recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(publicTab.recyclerView, 0);
        // The holder is first bound in the public list's mode, where position 1 shows its download
        // button. setVideos then switches the same data to mode 0 and the holder is rebound, and
        // the button must not stay visible from the first bind.
        adapter.bindViewHolder(holder, 1);
        ((Public_User_Adapter) adapter).setVideos(publicTab.selectedVideoLists, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.download_ivitee_video).getVisibility());
    }

    @Test
    public void emptyReloadClearsTheRowsShown() {
        Public_MyvideosActivity activity = Robolectric.buildActivity(Public_MyvideosActivity.class).setup().get();
        Public_User_Main_Fragment publicTab = (Public_User_Main_Fragment) tabs(activity).get(0);
        // Child count counts laid-out rows rather than adapter items, so the check is on what is
        // on screen.
        TestBackend.waitFor(() -> publicTab.recyclerView.getChildCount() == 2);
        ((JsonArray) ReflectionHelpers.getStaticField(Backend.class, "orders")).asList().clear();
        // After the backend's static orders array is emptied by reflection, the pull reloads and
        // must remove the two rows already shown rather than leave them in place.
        TestBackend.pull(activity.findViewById(R.id.swipe_refresh_layout));
        TestBackend.settle();
        assertEquals(0, publicTab.recyclerView.getChildCount());
    }

    @Test
    public void offlineTabClosesItsLoadingDialog() {
        // Going offline before the activity is built makes the tab's load fail, and no loading
        // dialog may stay up afterwards.
        TestBackend.offline();
        Robolectric.buildActivity(Public_MyvideosActivity.class).setup();
        assertFalse(TestBackend.loadingShown());
    }

    @Test
    public void refusedListAfterTheUserLeftIsIgnored() {
        Util.saveStringInSP(RuntimeEnvironment.getApplication(), Constants.access_token, "expired");
        // A standalone tab built with 1 and marked visible is passed to leaveBeforeTheAnswers
        // along with an expired token. A refused answer arriving after the tab is gone must then
        // be ignored.
        Public_User_Main_Fragment left = new Public_Videos_Fragment(1);
        left.setUserVisibleHint(true);
        TestBackend.leaveBeforeTheAnswers(Robolectric.buildActivity(MainScreen.class).setup().get(), left);
    }

    @Test
    public void rotationKeepsEachTabsList() {
        ActivityController<Public_MyvideosActivity> controller = Robolectric.buildActivity(Public_MyvideosActivity.class).setup();
        // Loads settle before recreate, so the check concerns restored state rather than a load in
        // progress.
        TestBackend.settle();
        List<Fragment> tabs = tabs(controller.recreate().get());
        // getForfree is 1 for the public tab and 2 for the user's tab, and recreation must keep
        // both values.
        assertEquals(1, ((Public_User_Main_Fragment) tabs.get(0)).getForfree());
        assertEquals(2, ((Public_User_Main_Fragment) tabs.get(1)).getForfree());
    }

    @Test
    public void tabsListLikePublishChooseAndDownload() {
        Public_MyvideosActivity activity = Robolectric.buildActivity(Public_MyvideosActivity.class).setup().get();
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        Public_User_Main_Fragment publicTab = (Public_User_Main_Fragment) tabs.get(0), myTab = (Public_User_Main_Fragment) tabs.get(1);
        TestBackend.waitFor(() -> publicTab.selectedVideoLists.size() == 2);
        // Ids are strings; the first public video has id "11".
        assertEquals("11", publicTab.selectedVideoLists.get(0).getId());
        assertEquals(View.INVISIBLE, row(publicTab, 0, R.id.download_ivitee_video).getVisibility());

        // Liking row 0 updates the model item itself: the tab's list then shows it as liked with a
        // likes count of "1".
        row(publicTab, 0, R.id.isliked).performClick();
        TestBackend.waitFor(() -> publicTab.selectedVideoLists.get(0).getIsLiked());
        assertEquals("1", publicTab.selectedVideoLists.get(0).getLikesCount());

        assertEquals("You can Download and Share this Template", ((TextView) row(publicTab, 1, R.id.video_name)).getText().toString());
        // The second public video allows invitee download, shown by its name text and a visible
        // button.
        View downloadButton = row(publicTab, 1, R.id.download_ivitee_video);
        assertEquals(View.VISIBLE, downloadButton.getVisibility());
        downloadButton.performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        // The target activity is named by string. Its extras carry the video url, the id "3" and
        // the name "Birthday", checked joined as "3Birthday".
        assertEquals("com.lorleria.VideoInviteeDownload", download.getComponent().getClassName());
        assertEquals("media/video/sample.mp4", download.getStringExtra("videourl"));
        assertEquals("3Birthday", download.getStringExtra("videoid") + download.getStringExtra("videoname"));

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The user's tab is read only after the pager has moved to it, and its second item has id
        // "21".
        TestBackend.waitFor(() -> myTab.selectedVideoLists.size() == 2);
        assertEquals("21", myTab.selectedVideoLists.get(1).getId());
        // Get it opens a dialog, and confirming in it must make the second own video public.
        row(myTab, 1, R.id.getit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.getit_dailog).performClick();
        TestBackend.waitFor(() -> myTab.selectedVideoLists.get(1).getIsPublic());

        // Choose opens VideoDownloadActivity with getMyOrdersId "2" as a string extra.
        row(myTab, 1, R.id.choose).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lorleria.VideoDownloadActivity", choose.getComponent().getClassName());
        assertEquals("2", choose.getStringExtra("getMyOrdersId"));
    }
}
