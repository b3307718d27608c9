/*
 * Exercises the main screen against a test backend: home loading, the one-time congratulations
 * dialog, pull-to-refresh, each section button, each drawer item, the bottom tabs, the creation
 * options and the exit prompt on back. Navigation is checked by pairing an array of view or menu
 * ids with an array of expected activity classes and asserting, index by index, the class of the
 * next intent recorded for the activity. A third test leaves the screen with an expired token and
 * hands it to TestBackend.leaveBeforeTheAnswers.
 */
package com.lorleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.lorleria.Fragment.Bottom.HomeFragment;
import com.lorleria.Fragment.Bottom.Localcreation_Fragment;
import com.lorleria.Fragment.Bottom.ProfileAccountFragment;
import com.lorleria.Fragment.Bottom.Public_Myvideos_Fragment;
import com.lorleria.Fragment.Bottom.Refer_Earn_Fragment;
import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.CollegeMaker.ui.TemplateActivity;
import com.lorleria.LocalVideo.Frames.FramesActivity;
import com.lorleria.LocalVideo.SavedImages;
import com.lorleria.LocalVideo.SavedVideos;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the start
     * caused by the latest click; a click that starts nothing gives null and a
     * NullPointerException here.
     */
    private static void assertStarted(MainScreen activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeLoadsBannersAndCategoriesCongratulatesOnceRefreshesAndOpensEachSection() {
        // Storing "false" makes the home screen show the free-video dialog; the test then expects
        // the flag turned to "true" so it would not show again.
        Util.saveStringInSP(org.robolectric.RuntimeEnvironment.getApplication(), Constants.notcongrats, "false");
        MainScreen activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.recycler_view_categories);
        // The wait covers the asynchronous load; four categories and two banners are what the test
        // backend serves.
        TestBackend.waitFor(() -> categories.getAdapter().getItemCount() == 4);
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPagerbanner)).getAdapter().getCount());
        assertEquals("You have earned 1 free video(s)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("true", Util.getStringFromSP(activity, Constants.notcongrats));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
        // pull fires the refresh listener; waiting until refreshing stops shows the reload
        // finished and cleared the spinner.
        TestBackend.pull(swipe);
        TestBackend.waitFor(() -> !swipe.isRefreshing());

        // sections[i] must open screens[i], so both arrays keep the same length and order.
        int[] sections = {R.id.createownlay, R.id.allcategories, R.id.oderhistorylay, R.id.notificationsicon, R.id.morefeauteres};
        Class<?>[] screens = {CreateOwn.class, CategoriesActivity.class, OrderHistory.class, NotificationsActivity.class, SpotCreation.class};
        for (int i = 0; i < sections.length; i++) {
            activity.findViewById(sections[i]).performClick();
            assertStarted(activity, screens[i]);
        }
    }

    @Test
    public void refusedHomeAnswersAfterTheUserLeftAreIgnored() {
        // The stored token "expired" replaces the signed-in one before the screen and a fresh
        // HomeFragment are handed to leaveBeforeTheAnswers.
        Util.saveStringInSP(RuntimeEnvironment.getApplication(), Constants.access_token, "expired");
        TestBackend.leaveBeforeTheAnswers(Robolectric.buildActivity(MainScreen.class).setup().get(), HomeFragment.newInstance());
    }

    @Test
    public void drawerItemsAndBottomTabsReachTheirScreensAndBackAsksToExit() {
        MainScreen activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_categories, R.id.nav_createown, R.id.nav_spotcreation, R.id.nav_history, R.id.nav_myvideos,
                R.id.nav_savedvideos, R.id.nav_account, R.id.nav_refer_earn, R.id.nav_aboutus, R.id.nav_termofservice,
                R.id.nav_privacy, R.id.nav_pricing, R.id.nav_refund_cancelation};
        // The five information items all open PDFViewActivity; which page each shows is checked in
        // PDFViewActivityTest.
        Class<?>[] screens = {CategoriesActivity.class, CreateOwn.class, SpotCreation.class, OrderHistory.class,
                Public_MyvideosActivity.class, SavedVideos.class, ProfileAccountActivity.class, Refer_Earn_Activity.class,
                PDFViewActivity.class, PDFViewActivity.class, PDFViewActivity.class, PDFViewActivity.class, PDFViewActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertStarted(activity, screens[i]);
        }
        // Share and rate open other apps, so only the intent action is checked: a chooser for
        // share and a view intent for rate.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_contactus));
        // The contact dialog is shown through the looper, so it is idled before the latest dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Write to us at support@mail.example", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ViewGroup bar = activity.findViewById(R.id.bottom_navigation);
        // Bottom bar children follow this order, and after each click the fragment in
        // frame_container must be of the matching class.
        Class<?>[] tabs = {Localcreation_Fragment.class, Public_Myvideos_Fragment.class, HomeFragment.class,
                ProfileAccountFragment.class, Refer_Earn_Fragment.class};
        for (int i = 0; i < tabs.length; i++) {
            bar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A tab's load answers on the main looper; it is let finish before the next tab.
            TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(tabs[i], activity.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
        }
        // Returning to the first tab shows the creation options, whose first child group holds
        // five buttons in the order of makers.
        bar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup options = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.staticoptionslayput)).getChildAt(0);
        Class<?>[] makers = {SelectPhotoActivity.class, FramesActivity.class, TemplateActivity.class, SavedImages.class, SavedVideos.class};
        for (int i = 0; i < makers.length; i++) {
            options.getChildAt(i).performClick();
            assertStarted(activity, makers[i]);
        }

        // Back on the main screen shows an exit dialog rather than finishing at once.
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
