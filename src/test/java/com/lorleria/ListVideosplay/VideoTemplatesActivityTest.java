/*
 * Tests VideoTemplatesActivity for category 1. Its ViewPager holds a premium tab and a free tab,
 * each a PostListFragment whose RecyclerView is fed by a VideoAdapter. The main case checks the
 * premium template's name, its like toggle and count, the cost dialog and the choose intent, then
 * the free template's price text. Other cases cover a refused token, an offline launch and
 * recreation keeping each tab's mode and category.
 */
package com.lorleria.ListVideosplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorleria.Dailog.CustomDialogClass;
import com.lorleria.Fragment.PostListFragment;
import com.lorleria.R;
import com.lorleria.TestBackend;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;
import com.lorleria.models.templates.GetVideoTemplate;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoTemplatesActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    @Test
    public void tabsListCategoryTemplatesLikeCostsAndChoose() {
        // Earned videos are stored as "0" before launch, so the tabs do not depend on a count left
        // from elsewhere.
        Util.saveStringInSP(RuntimeEnvironment.getApplication(), Constants.EarnedVideo, "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTemplatesActivity.class).putExtra("CategorieId", 1);
        VideoTemplatesActivity activity = Robolectric.buildActivity(VideoTemplatesActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView premium = list(pager, 0);
        // Each tab loads on its own, and the premium tab must end up with exactly one template.
        TestBackend.waitFor(() -> premium.getAdapter().getItemCount() == 1);
        assertEquals("Royal Wedding", row(premium).videname.getText().toString());

        row(premium).isliked.performClick();
        // After liking, the label must read " Liked" and the count "601 Likes".
        TestBackend.waitFor(() -> row(premium).isliked.getText().toString().equals(" Liked"));
        assertEquals("601 Likes", row(premium).likescount.getText().toString());

        // more_cost must open a CustomDialogClass that is showing.
        row(premium).more_cost.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialogClass && ShadowDialog.getLatestDialog().isShowing());

        row(premium).choose.performClick();
        // The choice is passed as the whole serialized GetVideoTemplate plus an index, selepos.
        // That index must point at the tapped template; the default of -1 would make get throw if
        // selepos were absent.
        Intent chosen = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lorleria.Video_Selected_Layout", chosen.getComponent().getClassName());
        assertEquals("Royal Wedding", ((GetVideoTemplate) chosen.getSerializableExtra("videodetails")).getMediaTemplates().get(chosen.getIntExtra("selepos", -1)).getTemplateName());

        // The pager moves to the free tab before its list is read.
        pager.setCurrentItem(1);
        RecyclerView normal = list(pager, 1);
        TestBackend.waitFor(() -> normal.getAdapter().getItemCount() == 1);
        assertEquals("Simple Wedding", row(normal).videname.getText().toString());
        // A free template's price label is exactly "  Free ", spaces included.
        assertEquals("  Free ", row(normal).price.getText().toString());
    }

    /**
     * Launch intent for category 1, shared by the later cases.
     */
    private static Intent category() {
        return new Intent(RuntimeEnvironment.getApplication(), VideoTemplatesActivity.class).putExtra("CategorieId", 1);
    }

    @Test
    public void refusedListShowsItsMessageAndOfflineClosesTheLoadingDialog() {
        // An expired token makes the list request refused. The snackbar's presence shows that its
        // message was posted.
        Util.saveStringInSP(RuntimeEnvironment.getApplication(), Constants.access_token, "expired");
        VideoTemplatesActivity activity = Robolectric.buildActivity(VideoTemplatesActivity.class, category()).setup().get();
        TestBackend.waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);

        // A second launch while offline must leave no loading dialog showing.
        TestBackend.offline();
        Robolectric.buildActivity(VideoTemplatesActivity.class, category()).setup();
        assertFalse(TestBackend.loadingShown());
    }

    @Test
    public void rotationKeepsEachTabsTemplates() {
        ActivityController<VideoTemplatesActivity> controller = Robolectric.buildActivity(VideoTemplatesActivity.class, category()).setup();
        TestBackend.settle();
        // After recreate, the restored tabs are read straight from the activity's fragment manager
        // in pager order.
        List<Fragment> tabs = controller.recreate().get().getSupportFragmentManager().getFragments();
        PostListFragment premium = (PostListFragment) tabs.get(0), normal = (PostListFragment) tabs.get(1);
        // The premium tab is not free and the free tab is, and the free tab keeps category 1.
        assertEquals(false, premium.getForfree());
        assertEquals(true, normal.getForfree());
        assertEquals(1, normal.getCategorieId());
    }

    /**
     * Takes the tab fragment from the pager adapter and finds its RecyclerView. The tab's view
     * must already exist, or getView returns null.
     */
    private static RecyclerView list(ViewPager pager, int position) {
        return ((VideoTemplatesActivity.ViewPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recyclerview);
    }

    /**
     * Binds a new holder at position 0, so these tests only look at the first template of each
     * list.
     */
    private static VideoAdapter.VideoViewHolder row(RecyclerView list) {
        VideoAdapter adapter = (VideoAdapter) list.getAdapter();
        VideoAdapter.VideoViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        return holder;
    }
}
