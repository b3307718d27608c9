/*
 * Covers the saved videos screen and the screen of creation options. The first test lists a video,
 * plays it in a dialog, shares it and deletes it after confirmation. The second checks that a
 * denied storage request is not repeated on resume. The third clicks each creation option in order
 * and checks which screen starts and with which extras.
 */
package com.lorleria.LocalVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.CollegeMaker.ui.TemplateActivity;
import com.lorleria.LocalVideo.Frames.FramesActivity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.SpotCreation;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {
    @Test
    public void listsPlaysSharesAndDeletesAfterConfirmation() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // No user id is stored in this test, and the folder carries the suffix null;
        // VideoMakerTest expects its saved videos in the same folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "InviteVideosnull");
        folder.mkdirs();
        File video = new File(folder, "InviteVideo1.mp4");
        video.createNewFile();
        // The text file must be ignored, so the list holds only the one video.
        new File(folder, "notes.txt").createNewFile();
        SavedVideos activity = Robolectric.buildActivity(SavedVideos.class, new Intent().putExtra("issavedlayout", true)).setup().get();

        // VideoMakerTest.item idles the main looper and then returns row 0 of the list.
        View item = VideoMakerTest.item(activity, R.id.saved_videos_RV_id, 0);
        item.findViewById(R.id.saved_video_image_id).performClick();
        VideoView player = ShadowDialog.getLatestDialog().findViewById(R.id.videoview_id);
        assertEquals(video.getPath(), shadowOf(player).getVideoPath());
        item.findViewById(R.id.saved_video_share_id).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        item.findViewById(R.id.saved_video_delete_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orders_empty_layout).getVisibility());
    }

    @Test
    public void deniedStorageIsNotAskedAgainOnResume() {
        ActivityController<SavedVideos> controller = Robolectric.buildActivity(SavedVideos.class, new Intent().putExtra("issavedlayout", true)).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        // Both permissions are answered with -1, which is PackageManager.PERMISSION_DENIED.
        controller.get().onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{-1, -1});
        controller.pause().resume();
        // assertSame shows that pausing and resuming recorded no new permission request object.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void spotCreationOptionsAndCreateLocallyCardStartTheirScreens() {
        // A path is seeded first so that the later empty check proves that one of the option
        // clicks cleared VariablesModel.
        VariablesModel.setPaths(Collections.singletonList("earlier.png"));
        SpotCreation activity = Robolectric.buildActivity(SpotCreation.class, new Intent().putExtra("issavedlayout", false)).setup().get();
        // The five options are the children of the first child of staticoptionslayput, and their
        // order must match the screens array.
        ViewGroup options = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.staticoptionslayput)).getChildAt(0);
        Class<?>[] screens = {SelectPhotoActivity.class, FramesActivity.class, TemplateActivity.class, SavedImages.class, SavedVideos.class};
        Intent[] started = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            options.getChildAt(i).performClick();
            started[i] = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        // The first option is expected to ask for up to 20 images in offline mode.
        assertEquals(20, started[0].getIntExtra("imageCount", 0));
        assertFalse(started[0].getBooleanExtra("foronline", true));
        assertTrue(VariablesModel.getPaths().isEmpty());
        // The fifth option opens SavedVideos in its saved layout.
        assertTrue(started[4].getBooleanExtra("issavedlayout", false));

        activity.findViewById(R.id.create_locally).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPhotoActivity.class.getName(), choose.getComponent().getClassName());
        // Creating locally also opens the photo picker with foronline set to false.
        assertFalse(choose.getBooleanExtra("foronline", true));
    }
}
