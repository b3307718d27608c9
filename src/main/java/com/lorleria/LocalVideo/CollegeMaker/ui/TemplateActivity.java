/*
 * Builds one button per entry of TEMPLATES, each labelled columns x rows. A tap clears the shared
 * paths and opens SelectPhotoActivity for exactly columns times rows photos, passing the template
 * index as the request code. onActivityResult turns that index back into the layout, draws the
 * collage and saves it.
 */
package com.lorleria.LocalVideo.CollegeMaker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Collage maker. The user picks a layout of columns x rows and chooses that many photos through
 * SelectPhotoActivity; each photo is centre-cropped into its cell, left to right and top to
 * bottom, and the collage is saved as a .jpg in the folder SavedImages lists.
 */
public class TemplateActivity extends AppCompatActivity {
    /**
     * The collage is always a square of this many pixels per side.
     */
    private static final int SIZE = 1080;
    // The index of the chosen layout travels as the request code.
    private static final int[][] TEMPLATES = {{2, 1}, {1, 2}, {2, 2}, {3, 2}, {3, 3}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        LinearLayout templateList = findViewById(R.id.template_list);
        for (int i = 0; i < TEMPLATES.length; i++) {
            // A per-iteration copy of i, because the lambda can only capture an effectively final
            // variable.
            int template = i;
            Button button = new Button(this);
            button.setText(TEMPLATES[i][0] + " x " + TEMPLATES[i][1]);
            button.setOnClickListener(v -> choosePhotos(template));
            templateList.addView(button);
        }
    }

    private void choosePhotos(int template) {
        // For example {3, 2} asks for 6 photos.
        int count = TEMPLATES[template][0] * TEMPLATES[template][1];
        // SelectPhotoActivity appends to the stored paths, so clearing them first keeps earlier
        // picks out of this collage.
        VariablesModel.clearpaths();
        Intent i = new Intent(this, SelectPhotoActivity.class);
        i.putExtra("countimages", count);
        // Makes SelectPhotoActivity finish with RESULT_OK instead of opening GridView_Activity.
        i.putExtra("foronline", true);
        // SelectPhotoActivity reads this key to cap the number of photos chosen.
        i.putExtra("imageCount", count);
        startActivityForResult(i, template);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one left with no photos chosen, produces no collage.
        if (resultCode == RESULT_OK && !VariablesModel.getPaths().isEmpty()) {
            save(collage(TEMPLATES[requestCode], VariablesModel.getPaths()));
        }
    }

    private Bitmap collage(int[] template, List<String> paths) {
        Bitmap collage = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        // Cell size comes from integer division: {3, 2} gives 360 by 540 cells, and {3, 3} gives
        // 360 by 360.
        int width = SIZE / template[0];
        int height = SIZE / template[1];
        for (int i = 0; i < paths.size(); i++) {
            // extractThumbnail scales each photo and centre-crops it to exactly the cell size.
            Bitmap photo = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(paths.get(i)), width, height);
            // Fills row by row: with 3 columns, i = 4 lands at column 1, row 1, that is (360,
            // 540); cells beyond the photo count stay white.
            canvas.drawBitmap(photo, i % template[0] * width, i / template[0] * height, null);
        }
        return collage;
    }

    private void save(Bitmap collage) {
        // The folder is external storage, then the invitelocal_images string, then the user id
        // saved at login.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + getResources().getString(R.string.invitelocal_images) + Util.getStringFromSP(this, Constants.UserId));
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(folder, "collage_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream even when compress or the view updates throw.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // The preview and the success snackbar are shown only after compression returns
            // without an exception.
            collage.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            ((ImageView) findViewById(R.id.collage_image)).setImageBitmap(collage);
            Util.snackbar(findViewById(android.R.id.content), "Image saved to path:" + file.getAbsolutePath(), getResources().getColor(R.color.snackbar_sucess));
        } catch (IOException e) {
            Toast.makeText(this, "Failed to save", Toast.LENGTH_SHORT).show();
        }
    }
}
