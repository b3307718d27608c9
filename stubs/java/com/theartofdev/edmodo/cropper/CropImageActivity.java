// Stands in for com.theartofdev.edmodo.cropper.CropImageActivity (ArthurHub's Android-Image-Cropper): with no crop window to drag, it crops the source image to the library's initial window (centred, 10% in from each edge), saves it as a JPEG in the cache and returns it at once.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        try (InputStream in = getContentResolver().openInputStream(getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE))) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int left = Math.round(source.getWidth() * 0.1f);
            int top = Math.round(source.getHeight() * 0.1f);
            Bitmap cropped = Bitmap.createBitmap(source, left, top, source.getWidth() - 2 * left, source.getHeight() - 2 * top);
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file), null)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, e)));
        }
        finish();
    }
}
