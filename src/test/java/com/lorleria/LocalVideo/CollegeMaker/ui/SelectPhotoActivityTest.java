/*
 * Checks SelectPhotoActivity's selection limit and local flow. Three images are inserted into the
 * MediaStore and their DATA paths recorded. The activity is started with a limit of 2 and
 * foronline false, and all three grid cells are tapped, so the third tap must raise the limit
 * toast. Done then opens GridView_Activity, and the paths read back from VariablesModel must be
 * two distinct images from the device.
 */
package com.lorleria.LocalVideo.CollegeMaker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {
    @Test
    public void stopsAtLimitAndLocalFlowOpensGridWithChosenPaths() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String> onDevice = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            // Each insert returns a row URI, and querying it for DATA gives the file path the
            // activity will report, so the expectations use the same paths.
            Cursor cursor = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            cursor.moveToFirst();
            onDevice.add(cursor.getString(0));
        }
        // VariablesModel is static, so paths from earlier tests are cleared before selecting.
        VariablesModel.clearpaths();
        // Both count extras are 2, so the limit the toast names is 2 whichever one the activity
        // reads.
        Intent intent = new Intent().putExtra("countimages", 2).putExtra("foronline", false).putExtra("imageCount", 2);
        SelectPhotoActivity activity = Robolectric.buildActivity(SelectPhotoActivity.class, intent).setup().get();

        RecyclerView grid = activity.findViewById(R.id.select_photo_recycler);
        for (int i = 0; i < 3; i++) {
            // Grid children are clicked directly, so setup must have laid out all three cells.
            grid.getChildAt(i).performClick();
        }
        assertEquals("You can choose up to 2 photos", ShadowToast.getTextOfLatestToast());
        activity.Done_click(null);

        assertEquals("com.lorleria.LocalVideo.GridView_Activity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<String> paths = VariablesModel.getPaths();
        // The set size rules out the same image being added twice. containsAll checks that the
        // paths are inserted images, not which two were kept.
        assertEquals(2, new HashSet<>(paths).size());
        assertTrue(onDevice.containsAll(paths));
    }
}
