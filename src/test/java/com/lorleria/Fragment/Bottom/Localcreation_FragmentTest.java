/*
 * Tests the fragment that lists saved videos, hosted in MainScreen's frame container. savedVideo
 * grants read-storage permission and creates an empty mp4 in the InviteVideos1 folder of external
 * storage, and each test waits for videosAdapter to exist before acting. The cases cover an
 * offline pull that rescans the folder and shows the connection snackbar, no repeated permission
 * request after pause and resume, and the row actions: play, share and delete, plus the
 * create-locally button.
 */
package com.lorleria.Fragment.Bottom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.MainScreen;
import com.lorleria.R;
import com.lorleria.TestBackend;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Localcreation_FragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    /**
     * Replaces whatever MainScreen shows in its frame container with a new instance; commitNow
     * runs the transaction at once, so the fragment's view exists when this returns.
     */
    private static Localcreation_Fragment open(MainScreen activity) {
        Localcreation_Fragment fragment = Localcreation_Fragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        return fragment;
    }

    /** A saved video of the demo user, which the app may read. */
    private static File savedVideo() throws Exception {
        // Permission is granted on the application shadow, so later checks from the fragment read
        // it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "InviteVideos1");
        // mkdirs and createNewFile return false when the folder or file already exist, and the
        // test ignores that. The video file is empty.
        folder.mkdirs();
        File video = new File(folder, "mine.mp4");
        video.createNewFile();
        return video;
    }

    @Test
    public void offlinePullRescansAndARemovedVideoLeavesTheList() throws Exception {
        File video = savedVideo();
        MainScreen activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        Localcreation_Fragment fragment = open(activity);
        // videosAdapter is null until the fragment has listed the folder, so the steps below start
        // from a filled list.
        TestBackend.waitFor(() -> fragment.videosAdapter != null);

        // The file is deleted before the pull, so the rescan should find nothing. Going offline is
        // what makes the refresh show the connection snackbar.
        video.delete();
        TestBackend.offline();
        SwipeRefreshLayout swipe = fragment.view.findViewById(R.id.swipe_refresh_layout);
        TestBackend.pull(swipe);
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        // The list empties even with the network unreachable, so the rescan of storage must not
        // depend on the backend.
        assertEquals(0, fragment.savedVideosrecyclerView.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.check_internet_connection), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void deniedStorageIsNotAskedAgainOnResume() {
        // setup runs create, start and resume. No storage permission is granted in this test, so
        // the shadow records whatever request opening the fragment makes.
        ActivityController<MainScreen> controller = Robolectric.buildActivity(MainScreen.class).setup();
        open(controller.get());
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        controller.pause().resume();
        // assertSame compares the request object itself: any new request on resume would replace
        // it, even one for the same permission.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void listsPlaysSharesDeletesAndCreatesLocally() throws Exception {
        File video = savedVideo();
        // A non-video file in the same folder must be skipped; the size check below expects only
        // the mp4.
        new File(video.getParentFile(), "notes.txt").createNewFile();
        MainScreen activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        Localcreation_Fragment fragment = open(activity);
        TestBackend.waitFor(() -> fragment.videosAdapter != null);
        assertEquals(1, fragment.savedVideosList.size());

        RecyclerView.Adapter adapter = fragment.videosAdapter;
        RecyclerView.ViewHolder item = adapter.createViewHolder(fragment.savedVideosrecyclerView, 0);
        adapter.bindViewHolder(item, 0);
        // Tapping the thumbnail opens a dialog whose VideoView is given the saved file's path.
        item.itemView.findViewById(R.id.saved_video_image_id).performClick();
        VideoView player = ShadowDialog.getLatestDialog().findViewById(R.id.videoview_id);
        assertEquals(video.getPath(), shadowOf(player).getVideoPath());
        item.itemView.findViewById(R.id.saved_video_share_id).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());

        // Delete asks for confirmation. Only after the positive button does the file disappear and
        // the empty-state layout become visible.
        item.itemView.findViewById(R.id.saved_video_delete_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> !video.exists());
        assertEquals(View.VISIBLE, fragment.orders_empty_layout.getVisibility());

        // The create-locally button leads to SelectPhotoActivity.
        fragment.view.findViewById(R.id.create_locally).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
