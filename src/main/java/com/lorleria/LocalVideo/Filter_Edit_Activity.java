/*
 * Lets the user adjust one image before moving on. It decodes the file at VariablesModel's current
 * path into current_image and keeps bitmap2 as the unedited base. The brightness, contrast and
 * saturation bars each reset the view to bitmap2 and apply one subfilter. ImagesAsyncTask decodes
 * the file again for each of sixteen FilterPack filters and hands the labelled results to an
 * ImagesPreviewAdapter in a horizontal row, showing the progress bar meanwhile. A crop through
 * CropImage replaces the path, the base bitmap and the previews. The Next button writes the shown
 * image to a cache JPEG, stores that path in VariablesModel's path list at the current position,
 * and then leaves.
 */
package com.lorleria.LocalVideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorleria.LocalVideo.Adapters.ImagesPreviewAdapter;
import com.lorleria.LocalVideo.Models.Images_preview_Model;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.Tools;
import com.lorleria.Utills.Constants;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import photo.filters.pack.FilterPack;

public class Filter_Edit_Activity extends AppCompatActivity {

    public static final String TAG = "MYTAG";
    /**
     * onCreate builds this over the static list, but onPostExecute replaces it with a new adapter
     * over the task's own list, and only that one is attached to the recycler view.
     */
    public ImagesPreviewAdapter imagesPreviewAdapter;
    public LinearLayout filter_edit_layout;
    public LinearLayout buttons_layout;
    /**
     * Every listener filters bitmap2 afresh, so the effects of different bars never stack and the
     * last bar moved decides what is shown.
     */
    public SeekBar brightness, contrast, saturation;
    Button filter, edit, crop;
    FloatingActionButton fab;
    Toolbar toolbar;
    public ProgressBar progressBar;
    /**
     * These are static, so the static ImagesAsyncTask can read animation without going through the
     * activity. A later onCreate overwrites them.
     */
    public static Animation animation;
    public static LinearLayout edit_layout;
    public static ImageView current_image;
    /**
     * The task fills its own per-run list rather than this one, so this list backs only the
     * adapter made in onCreate.
     */
    public static List<Images_preview_Model> images_preview_modelList = new ArrayList<Images_preview_Model>();
    public RecyclerView images_preview_recycler_view;
    /**
     * Holds the cache JPEG most recently written by ImageChanged_SaveItsPath.
     */
    File file = null;
    /**
     * Taken from the Constants.Profile_Edit extra, defaulting to false. Next_fab uses it to choose
     * between returning RESULT_OK and opening GridView_Activity.
     */
    public boolean isprofiledit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_edit_activity);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        progressBar = findViewById(R.id.progress_bar_id);
        fab = findViewById(R.id.next_id);
        brightness = findViewById(R.id.brightness_id);
        contrast = findViewById(R.id.contrast_id);
        saturation = findViewById(R.id.saturation_id);
        edit_layout = findViewById(R.id.edit_layout_id);
        images_preview_recycler_view = findViewById(R.id.Images_previewRecyclerView_id);
        buttons_layout = findViewById(R.id.buttons_layout);

        // Loaded once here and replayed by onPostExecute each time the previews are shown,
        // including after a crop.
        animation = AnimationUtils.loadAnimation(Filter_Edit_Activity.this, R.anim.filter_edit_anim);
        filter_edit_layout = findViewById(R.id.Filter_edit_layout);
        filter_edit_layout.setAnimation(animation);


        filter = findViewById(R.id.filterbtn_id);
        edit = findViewById(R.id.editbtn_id);
        crop = findViewById(R.id.crop_id);

        current_image = findViewById(R.id.current_image);


        toolbar = findViewById(R.id.toolbar_id);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        isprofiledit = getIntent().getBooleanExtra(Constants.Profile_Edit, false);
        toolbar.setTitle("Edit");
        // Not attached to the recycler view here; the row stays empty until the task's adapter
        // replaces this one.
        imagesPreviewAdapter = new ImagesPreviewAdapter(images_preview_modelList, Filter_Edit_Activity.this);


        // Once the buttons row is measured, give each of the three buttons a third of its width
        buttons_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A layout pass can arrive before the row has a height. The listener is removed
                // only once the height is positive, so the sizing runs exactly once.
                if(buttons_layout.getMeasuredHeight() > 0){
                    buttons_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    setbuttonsLayoutparams();
                }
            }

            void setbuttonsLayoutparams(){
                // Integer division can leave slack: a 1000-pixel row gives each button 333 pixels,
                // leaving 1 pixel unused.
                filter.setLayoutParams(new LinearLayout.LayoutParams(buttons_layout.getMeasuredWidth()/3, buttons_layout.getMeasuredHeight()));
                edit.setLayoutParams(new LinearLayout.LayoutParams(buttons_layout.getMeasuredWidth()/3, buttons_layout.getMeasuredHeight()));
                crop.setLayoutParams(new LinearLayout.LayoutParams(buttons_layout.getMeasuredWidth()/3, buttons_layout.getMeasuredHeight()));
            }
        });




        // setMin is missing on older platforms
        try {
            // Ranges are brightness -50..50, contrast -5..5 and saturation -5..5. The maximums
            // come first, so where setMin throws they are still set.
            brightness.setMax(50);
            contrast.setMax(5);
            saturation.setMax(5);

            brightness.setMin(-50);
            contrast.setMin(-5);
            saturation.setMin(-5);

            // Reached only if all three setMin calls return. Zero is the midpoint of each range,
            // for example halfway between -50 and 50 for brightness.
            brightness.setProgress(0);
            contrast.setProgress(0);
            saturation.setProgress(0);
        } catch (NoSuchMethodError | Exception e) {
        }

        // Fires on user drags and on programmatic setProgress calls alike, including the resets in
        // doInBackground.
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG, "onProgressChanged: " + i);
                try {
                    // A drawable that is null or not a BitmapDrawable throws here, and the catch
                    // below swallows that, leaving the image unchanged.
                    Bitmap image = ((BitmapDrawable) current_image.getDrawable()).getBitmap();

                    if (image == null) return;

                    // Restoring the base first means the filter works on the unedited image rather
                    // than on the previous result. Moving from 30 to 10 therefore yields
                    // brightness 10, not 40.
                    current_image.setImageBitmap(bitmap2);
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inMutable = true;
                    // This reads back the drawable just set, so the source is bitmap2.
                    Bitmap mutableBitmap = ((BitmapDrawable) current_image.getDrawable()).getBitmap();
                    Bitmap workingBitmap = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    Filter imageProcessor = new Filter();
                    // The raw progress is passed straight in, -50 to 50 where setMin succeeded.
                    imageProcessor.addSubFilter(new BrightnessSubFilter(i));
                    Bitmap bmp = imageProcessor.processFilter(workingBitmap);
                    current_image.setImageBitmap(bmp);
                } catch (UnsatisfiedLinkError | Exception e) {
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    Bitmap image = ((BitmapDrawable) current_image.getDrawable()).getBitmap();

                    if (image == null) {
                        return;
                    }
                    // At 0 only bitmap2 is restored, with no contrast filter over it.
                    if (i == 0) {
                        current_image.setImageBitmap(bitmap2);
                        return;
                    }

                    // This is the same base reset as the brightness bar, so only the current
                    // contrast value takes effect.
                    current_image.setImageBitmap(bitmap2);
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inMutable = true;
                    Bitmap mutableBitmap = ((BitmapDrawable) current_image.getDrawable()).getBitmap();
                    Bitmap workingBitmap = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    Filter imageProcessor = new Filter();
                    // Receives the raw progress, -5 to 5 where setMin succeeded. Zero never
                    // reaches this line because of the early return above.
                    imageProcessor.addSubFilter(new ContrastSubFilter(i));
                    Bitmap bmp = imageProcessor.processFilter(workingBitmap);
                    current_image.setImageBitmap(bmp);
                } catch (UnsatisfiedLinkError | Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                try {
                    Bitmap image = ((BitmapDrawable) current_image.getDrawable()).getBitmap();
                    if (image == null) {
                        return;
                    }
                    current_image.setImageBitmap(bitmap2);
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inMutable = true;
                    Bitmap mutableBitmap = ((BitmapDrawable) current_image.getDrawable()).getBitmap();
                    Bitmap workingBitmap = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    Filter imageProcessor = new Filter();
                    // Unlike contrast, there is no early return at zero, so zero still runs the
                    // subfilter over bitmap2.
                    imageProcessor.addSubFilter(new SaturationSubfilter(i));
                    Bitmap bmp = imageProcessor.processFilter(workingBitmap);
                    current_image.setImageBitmap(bmp);
                } catch (UnsatisfiedLinkError | Exception e) {

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Runs before the task starts, so current_image and bitmap2 are set before the task's
        // progress resets can fire the listeners.
        InitEdit_Image();
        new ImagesAsyncTask(this).execute();

    }

    /**
     * The unedited base that every seek bar listener restores before filtering. It is replaced
     * here on load and again after a crop.
     */
    public static Bitmap bitmap2;
    /**
     * Decodes the current path as a mutable bitmap, shows it, and keeps a same-size scaled bitmap
     * as bitmap2. A path that fails to decode leaves mutableBitmap null, and the getWidth call
     * then throws out of onCreate.
     */
    private void InitEdit_Image() {
        String Path = VariablesModel.getPath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inMutable = true;
        Bitmap mutableBitmap = BitmapFactory.decodeFile(Path, o);
        current_image.setImageBitmap(mutableBitmap);
        bitmap2 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code passes through to super and nothing else happens.
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                String newPath = UriUtil.getPath(Filter_Edit_Activity.this, result.getUri());
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inMutable = true;
                Bitmap mutableBitmap = BitmapFactory.decodeFile(newPath, o);
                current_image.setImageBitmap(mutableBitmap);
                // This repeats InitEdit_Image for the cropped file, so later seek bar moves work
                // on the cropped base.
                bitmap2 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                // Switches the bottom panel back to the filter previews.
                filterBtn_click();
                // UpdatePaths replaces the list entry at the current position. setPath then has to
                // run before the task starts, because doInBackground decodes whatever getPath
                // returns.
                UpdatePaths(newPath);
                VariablesModel.setPath(newPath);
                // The panel stays hidden until onPostExecute shows it again and replays the
                // animation.
                filter_edit_layout.setVisibility(View.GONE);
                new ImagesAsyncTask(this).execute();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is only logged, and the image and paths stay as they were.
                Log.d(TAG, "onActivityResult: " + result.getError().getMessage());
            }
        }
    }

    /**
     * Takes a View, as a click handler does, and delegates so that onActivityResult can reuse the
     * same logic without a view.
     */
    public void Filterbtn_click(View view) {
        filterBtn_click();
    }

    /**
     * Shows the previews, hides the sliders, and marks the filter tab black with the other two
     * gray.
     */
    private void filterBtn_click() {
        images_preview_recycler_view.setVisibility(View.VISIBLE);
        edit_layout.setVisibility(View.GONE);
        filter.setTextColor(getResources().getColor(android.R.color.black));
        edit.setTextColor(getResources().getColor(android.R.color.darker_gray));
        crop.setTextColor(getResources().getColor(android.R.color.darker_gray));
    }

    public void Editbtn_click(View view) {
        editbtn_click();
    }

    /**
     * Mirrors filterBtn_click: the sliders show, the previews hide, and the edit tab is marked
     * black.
     */
    private void editbtn_click() {
        edit_layout.setVisibility(View.VISIBLE);
        images_preview_recycler_view.setVisibility(View.GONE);
        edit.setTextColor(getResources().getColor(android.R.color.black));
        filter.setTextColor(getResources().getColor(android.R.color.darker_gray));

        crop.setTextColor(getResources().getColor(android.R.color.darker_gray));
    }


    /**
     * Holds the activity only through a WeakReference, so a running task does not keep it alive. A
     * cleared reference makes get return null.
     */
    private static class ImagesAsyncTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * A fresh list for each task, so a rebuild after a crop replaces the previews instead of
         * appending to them.
         */
        List<Images_preview_Model> images_preview_modelList = new ArrayList<Images_preview_Model>();


        WeakReference<Filter_Edit_Activity> mainActivityWeakReference;

        ImagesAsyncTask(Filter_Edit_Activity activity) {
            mainActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onProgressUpdate applies values[0] as a View visibility constant, so this shows the
            // progress bar.
            publishProgress(View.VISIBLE);

        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            publishProgress(View.VISIBLE);
            Filter_Edit_Activity activity = mainActivityWeakReference.get();

            // These resets fire the bar listeners. Contrast at zero restores bitmap2, while
            // brightness and saturation run their filter with zero over it.
            activity.brightness.setProgress(0);
            activity.contrast.setProgress(0);
            activity.saturation.setProgress(0);

            Bitmap bitmap_struck = null;
            Bitmap bitmap_starlit = null;
            Bitmap bitmap_lime = null;
            Bitmap bitmap_whisper = null;
            Bitmap bitmap_rise = null;
            Bitmap bitmap_amazon = null;
            Bitmap bitmap_metroPolis = null;
            Bitmap bitmap_april = null;
            Bitmap bitmap_audery = null;
            Bitmap bitmap_bluemess = null;
            Bitmap bitmap_adele = null;
            Bitmap bitmap_haan = null;
            Bitmap bitmap_cruz = null;
            Bitmap bitmap_clarendon = null;
            Bitmap bitmap_oldman = null;
            Bitmap bitmap_mars = null;

            String Path = VariablesModel.getPath();
            System.out.println("rrrrrrrrrrrrrr path: " + Path);
            // With a null path the list stays empty, and onPostExecute still shows the panel, with
            // an empty row.
            if(Path != null){
                try {
                    int image_w = 0;
                    int image_h = 0;


                    // Each preview filter works on its own freshly decoded copy of the image
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inMutable = true;
                    Bitmap mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    final Bitmap workingBitmap = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    // Each FilterPack factory takes the activity as its argument and returns a
                    // filter that processFilter applies to the given bitmap.
                    bitmap_struck = FilterPack.struck(activity).processFilter(workingBitmap);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap15 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_clarendon = FilterPack.clarendon(activity).processFilter(workingBitmap15);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap2 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_oldman = FilterPack.oldman(activity).processFilter(workingBitmap2);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap3 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_mars = FilterPack.mars(activity).processFilter(workingBitmap3);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap4 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_rise = FilterPack.rise(activity).processFilter(workingBitmap4);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap5 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_april = FilterPack.april(activity).processFilter(workingBitmap5);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap6 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_amazon = FilterPack.amazon(activity).processFilter(workingBitmap6);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap7 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_starlit = FilterPack.starlit(activity).processFilter(workingBitmap7);


                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    image_w = mutableBitmap.getWidth();
                    image_h = mutableBitmap.getHeight();

                    // Built from the recorded width and height, which are the bitmap's own size
                    // just like the other copies.
                    final Bitmap workingBitmap1 = Bitmap.createScaledBitmap(mutableBitmap, image_w, image_h, false);
                    bitmap_whisper = FilterPack.whisper(activity).processFilter(workingBitmap1);


                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap8 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_lime = FilterPack.lime(activity).processFilter(workingBitmap8);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap9 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_haan = FilterPack.haan(activity).processFilter(workingBitmap9);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap10 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_bluemess = FilterPack.bluemess(activity).processFilter(workingBitmap10);


                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap11 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_adele = FilterPack.adele(activity).processFilter(workingBitmap11);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap12 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_cruz = FilterPack.cruz(activity).processFilter(workingBitmap12);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap13 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_metroPolis = FilterPack.metroPolis(activity).processFilter(workingBitmap13);

                    mutableBitmap = BitmapFactory.decodeFile(Path, o);
                    Bitmap workingBitmap14 = Bitmap.createScaledBitmap(mutableBitmap, mutableBitmap.getWidth(), mutableBitmap.getHeight(), false);
                    bitmap_audery = FilterPack.audery(activity).processFilter(workingBitmap14);

                    // The order of these adds sets the left-to-right order in the row, and each
                    // bitmap is paired with its display label.
                    images_preview_modelList.add(new Images_preview_Model(bitmap_struck, "Struck"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_clarendon, "Clarendon"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_oldman, "Oldman"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_mars, "Mars"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_rise, "Rise"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_april, "April"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_amazon, "Amazon"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_starlit, "Starlit"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_whisper, "Whisper"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_lime, "Lime"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_haan, "Haan"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_bluemess, "Blue Mess"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_adele, "Adele"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_cruz, "Cruz"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_metroPolis, "Metro Polis"));
                    images_preview_modelList.add(new Images_preview_Model(bitmap_audery, "Audrey"));
                    // Each return path yields 0, which onPostExecute passes as the adapter's third
                    // constructor argument.
                    return 0;

                } catch (UnsatisfiedLinkError | Exception e) {
                }
                return 0;
            }else{
                return 0;
            }

        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                Filter_Edit_Activity activity = mainActivityWeakReference.get();
                // The new adapter wraps this task's list. The activity's field is overwritten, so
                // the onCreate adapter is dropped.
                activity.imagesPreviewAdapter = new ImagesPreviewAdapter(images_preview_modelList, activity, integer);
                activity.imagesPreviewAdapter.notifyDataSetChanged();
                // A horizontal LinearLayoutManager is set on every run, including the rebuild
                // after a crop.
                activity.images_preview_recycler_view.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                activity.images_preview_recycler_view.setAdapter(activity.imagesPreviewAdapter);
                activity.filter_edit_layout.setVisibility(View.VISIBLE);
                activity.filter_edit_layout.startAnimation(animation);
                // Hides the progress bar through onProgressUpdate, the same way onPreExecute
                // showed it.
                publishProgress(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is View.VISIBLE or View.GONE, as passed by the publishProgress calls
            // above.
            mainActivityWeakReference.get().progressBar.setVisibility(values[0]);
        }
    }

    /**
     * Marks the crop tab, then opens the crop screen on the current path with guidelines on. The
     * result comes back through onActivityResult.
     */
    public void Crop_click(View view) {
        crop.setTextColor(getResources().getColor(android.R.color.black));
        filter.setTextColor(getResources().getColor(android.R.color.darker_gray));
        edit.setTextColor(getResources().getColor(android.R.color.darker_gray));
        String path = VariablesModel.getPath();
        Uri uri = Uri.fromFile(new File(path));
        Log.d(TAG, "Crop_click: " + uri.getPath());
        try {
            CropImage.ActivityBuilder activityBuilder = CropImage.activity(uri);
            activityBuilder.setGuidelines(CropImageView.Guidelines.ON);
            // Passing this activity makes the crop result return to its onActivityResult.
            activityBuilder.start(Filter_Edit_Activity.this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Crop_click: " + e.getMessage());
        }
    }

    /**
     * Compresses the shown bitmap to JPEG at quality 100 in memory and writes it to the cache dir.
     * A millisecond timestamp in the name keeps each save distinct. If the write throws, the stack
     * trace is printed and the path is still recorded.
     */
    public void ImageChanged_SaveItsPath(ImageView imageView) {

        // Uses the same BitmapDrawable cast as the seek bar listeners; a drawable of another kind
        // throws here.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        if (bitmap != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            file = new File(getCacheDir(), "temp_img" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream fo = new FileOutputStream(file);
                fo.write(bytes.toByteArray());
                fo.flush();
                fo.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            Uri uri = Uri.fromFile(file);
            String newPath = uri.getPath();
            Log.d(TAG, "PATH: " + newPath);
            // Only the list entry changes here; VariablesModel's single path still points at the
            // earlier file.
            UpdatePaths(newPath);
        }
    }

    /**
     * Saves first so the path list holds the edited image. Then it either returns RESULT_OK with
     * an empty intent or opens GridView_Activity, and it finishes in both cases.
     */
    public void Next_fab(View view) {
        ImageChanged_SaveItsPath(current_image);
        if(isprofiledit){
            setResult(RESULT_OK, new Intent());
        }else {
            startActivity(new Intent(Filter_Edit_Activity.this, GridView_Activity.class));
        }
        finish();
    }

    /**
     * Replaces one entry in a mutable LinkedList copy and stores the copy back. With paths [a, b,
     * c], position 1 and new path n, remove gives [a, c] and add gives [a, n, c]. A position
     * outside the list throws IndexOutOfBoundsException.
     */
    private void UpdatePaths(String newPath) {
        int position = VariablesModel.getPosition();
        List<String> paths = new LinkedList<>(VariablesModel.getPaths());
        paths.remove(position);
        paths.add(position, newPath);
        VariablesModel.setPaths(paths);
    }


}
