package com.lorleria.Fragment.Bottom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Localcreation_FragmentTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    @Test
    public void listsPlaysSharesDeletesAndCreatesLocally() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "InviteVideos1");
        folder.mkdirs();
        File video = new File(folder, "mine.mp4");
        video.createNewFile();
        new File(folder, "notes.txt").createNewFile();
        MainScreen activity = Robolectric.buildActivity(MainScreen.class).setup().get();
        Localcreation_Fragment fragment = Localcreation_Fragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        TestBackend.waitFor(() -> fragment.videosAdapter != null);
        assertEquals(1, fragment.savedVideosList.size());

        RecyclerView.Adapter adapter = fragment.videosAdapter;
        RecyclerView.ViewHolder item = adapter.createViewHolder(fragment.savedVideosrecyclerView, 0);
        adapter.bindViewHolder(item, 0);
        item.itemView.findViewById(R.id.saved_video_image_id).performClick();
        VideoView player = ShadowDialog.getLatestDialog().findViewById(R.id.videoview_id);
        assertEquals(video.getPath(), shadowOf(player).getVideoPath());
        item.itemView.findViewById(R.id.saved_video_share_id).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());

        item.itemView.findViewById(R.id.saved_video_delete_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> !video.exists());
        assertEquals(View.VISIBLE, fragment.orders_empty_layout.getVisibility());

        fragment.view.findViewById(R.id.create_locally).performClick();
        assertEquals(SelectPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
