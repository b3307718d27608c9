package com.lorleria.LocalVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {
    @Test
    public void listsPreviewsSharesAndDeletesTheUsersImages() throws Exception {
        Util.saveStringInSP(RuntimeEnvironment.getApplication(), Constants.UserId, "7");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "InviteImages7");
        folder.mkdirs();
        File image = new File(folder, "card.jpg");
        new File(folder, "notes.txt").createNewFile();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SavedImages activity = Robolectric.buildActivity(SavedImages.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.saved_images_RV_id);
        assertEquals(1, grid.getAdapter().getItemCount());
        View item = grid.getChildAt(0);

        item.findViewById(R.id.cretion_img_itemview).performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.preview_image).getVisibility());

        item.findViewById(R.id.share_img).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.lorleria.fileprovider/external/InviteImages7/card.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        item.findViewById(R.id.delete_img).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orders_empty_layout).getVisibility());
    }
}
