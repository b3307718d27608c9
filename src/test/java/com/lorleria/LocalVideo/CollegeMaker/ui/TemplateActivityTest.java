/*
 * Checks the collage flow in native graphics mode, so bitmaps hold real pixels. Two 40x30 PNGs,
 * one red and one blue, are written to the cache. The first template of TemplateActivity is tapped
 * and must ask for two images, and the paths are handed back through VariablesModel with an OK
 * result. The collage is sampled on both sides, and SavedImages, opened with read permission, must
 * list exactly one image.
 */
package com.lorleria.LocalVideo.CollegeMaker.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.LocalVideo.SavedImages;
import com.lorleria.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateActivityTest {
    @Test
    public void savesACollageOfTheChosenPhotosThatSavedImagesLists() throws Exception {
        List<String> photos = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            // Files are named after the color value, so the two names differ.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".png");
            photo.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
            photos.add(file.getPath());
        }
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, new Intent().putExtra("frameImage", true)).setup().get();
        ((ViewGroup) activity.findViewById(R.id.template_list)).getChildAt(0).performClick();
        // The started intent is the photo request, and its imageCount shows that the first
        // template takes two photos.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, choose.getIntExtra("imageCount", 0));
        // Paths travel through the static VariablesModel and must be set before the result, which
        // carries no data.
        VariablesModel.setPaths(photos);
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, null);

        Bitmap collage = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.collage_image)).getDrawable()).getBitmap();
        // Pixels at x 10 and x 1070 on row 540 lie on the left and right of the collage. They must
        // come from the red and blue photos in list order.
        assertEquals(Color.RED, collage.getPixel(10, 540));
        assertEquals(Color.BLUE, collage.getPixel(1070, 540));
        // Read permission is granted only now, just before SavedImages opens to list saved
        // collages.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SavedImages saved = Robolectric.buildActivity(SavedImages.class).setup().get();
        // One item means the collage was saved where SavedImages looks.
        assertEquals(1, ((RecyclerView) saved.findViewById(R.id.saved_images_RV_id)).getAdapter().getItemCount());
    }
}
