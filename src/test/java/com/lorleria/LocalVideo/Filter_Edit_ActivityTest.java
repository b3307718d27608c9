/*
 * Walks Filter_Edit_Activity through filter preview, adjustments, crop and save, for the second of
 * two paths in VariablesModel. A 20x10 JPEG is written to external storage, the preview adapter
 * must list 16 versions, and picking one shows that very bitmap. The brightness, contrast and
 * saturation sliders each change the shown pixel. A crop through CropImageActivity rebuilds the
 * previews and shrinks the image, and Next saves a new file at index 1 before opening
 * GridView_Activity.
 */
package com.lorleria.LocalVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.lorleria.LocalVideo.Adapters.ImagesPreviewAdapter;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.TestBackend;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Filter_Edit_ActivityTest {
    @Test
    public void filtersAdjustsCropsAndSavesInPlaceOfTheOriginal() throws Exception {
        String path = new File(Environment.getExternalStorageDirectory(), "photo.jpg").getPath();
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(60, 110, 200));
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The photo is placed second so the test can check that only index 1 is replaced; path and
        // position both point at it.
        VariablesModel.setPaths(Arrays.asList("first.jpg", path));
        VariablesModel.setPath(path);
        VariablesModel.setPosition(1);
        Filter_Edit_Activity activity = Robolectric.buildActivity(Filter_Edit_Activity.class).setup().get();
        // All 16 previews must be ready before one is picked.
        TestBackend.waitFor(() -> activity.imagesPreviewAdapter.getItemCount() == 16);
        View preview = activity.images_preview_recycler_view.getChildAt(2);
        // Clicking preview 2 must show that preview's own bitmap object; assertSame checks
        // identity, not equal pixels.
        preview.performClick();
        assertSame(((BitmapDrawable) ((ImageView) preview.findViewById(R.id.image_preview)).getDrawable()).getBitmap(), shown(activity));
        // The current adapter is kept so the crop can later be shown to have built a new one.
        ImagesPreviewAdapter previews = activity.imagesPreviewAdapter;

        activity.Editbtn_click(null);
        // bitmap2 and current_image are static fields. Each slider starts again from bitmap2, so
        // every change is measured against the same base pixel at (5,5).
        int base = Filter_Edit_Activity.bitmap2.getPixel(5, 5);
        for (SeekBar slider : new SeekBar[]{activity.brightness, activity.contrast, activity.saturation}) {
            Filter_Edit_Activity.current_image.setImageBitmap(Filter_Edit_Activity.bitmap2);
            slider.setProgress(3);
            assertNotEquals(base, shown(activity).getPixel(5, 5));
        }

        // The crop request is run through a real CropImageActivity with the intent it was sent,
        // and that activity's result code and intent are passed back.
        activity.Crop_click(null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get());
        shadowOf(activity).receiveResult(crop.intent, cropped.getResultCode(), cropped.getResultIntent());
        // Cropping must replace the preview adapter, and the new one must again hold 16 items.
        TestBackend.waitFor(() -> activity.imagesPreviewAdapter != previews && activity.imagesPreviewAdapter.getItemCount() == 16);
        // Cropping the 20x10 photo must leave an image 16 pixels wide.
        assertEquals(16, shown(activity).getWidth());

        activity.Next_fab(null);
        // Saving writes a new file and puts it at index 1, leaving "first.jpg" in place. getPath
        // still returns the original, so the two must differ.
        String saved = VariablesModel.getPaths().get(1);
        assertNotEquals(VariablesModel.getPath(), saved);
        assertEquals(Arrays.asList("first.jpg", saved), VariablesModel.getPaths());
        // The saved file is 8 pixels high, so the 20x10 photo was cropped to 16x8, keeping its
        // proportions.
        assertEquals(8, BitmapFactory.decodeFile(saved).getHeight());
        assertEquals(GridView_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the bitmap shown in current_image; it throws if the drawable is not a BitmapDrawable.
     */
    private static Bitmap shown(Filter_Edit_Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.current_image)).getDrawable()).getBitmap();
    }
}
