/*
 * Decorates a picked photo with a frame, filters, brightness, stickers and text, then saves the
 * result and offers to share it. The frame picture first comes from the "imagepath" extra and
 * later from a downloaded category list. The photo comes from the gallery picker, and compressed()
 * downscales it and rotates it to its EXIF orientation before the filters use it. Touches on the
 * photo drive a shared Matrix for pan, pinch-zoom and two-finger rotation, while the toolbar
 * handled in onClick switches panels and tints the active icon. Saving renders the whole image
 * container, including the sticker layer, to a JPEG and opens a share chooser.
 */
package com.lorleria.LocalVideo.Frames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lorleria.LocalVideo.Adapters.ImagesPreviewAdapter;
import com.lorleria.LocalVideo.Frames.Model.Frames_Categories;
import com.lorleria.LocalVideo.Frames.Utils.BitmapUtils;
import com.lorleria.LocalVideo.Models.Images_preview_Model;
import com.lorleria.LocalVideo.SavedImages;
import com.lorleria.LocalVideo.StickersActivity;
import com.lorleria.LocalVideo.TextActivity;
import com.lorleria.LocalVideo.stickerview.DrawableSticker;
import com.lorleria.LocalVideo.stickerview.Sticker;
import com.lorleria.LocalVideo.stickerview.StickerView;
import com.lorleria.LocalVideo.stickerview.TextSticker;
import com.lorleria.R;
import com.lorleria.Tools;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the touch listener for the photo, the click handler for the toolbar and the
 * FiltersListFragment listener. The listener interface is why the font, colour, shadow and neon
 * callbacks near the end exist even though they do nothing.
 */
public class EditFrames extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, FiltersListFragment.FiltersListFragmentListener {

    private static final String TAG = EditFrames.class.getSimpleName();

    /**
     * Holds the photo view; onTouch reassigns it to the view it is called for, and onCreate
     * attaches that listener only to this same view.
     */
    ImageView gallery;
    private ImageView gal;
    private ImageView frames;

    /**
     * Permission request code; onRequestPermissionsResult opens the picker when this request is
     * granted. Its value equals SELECT_GALLERY_IMAGE, but permission results and activity results
     * arrive through different callbacks.
     */
    private final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    public final int CATEGORY_ID = 0;

    /**
     * Frame categories that JsonTask fills on its background thread; its onPostExecute reads them
     * to fill the frame dialog.
     */
    public ArrayList<Frames_Categories> categories;
    public RecyclerView filter_recyclerview;
    private ImageView img_filter;
    private ImagesPreviewAdapter imagesPreviewAdapter;
    /**
     * Decoded file path of the current photo, set only by compressed(); the filters button loads
     * no previews until it is non-null.
     */
    private String filePath;

    private View parent_view;
    private RelativeLayout imageslayout;
    /**
     * originalImage is the unfiltered photo; filteredImage and finalImage are mutable copies made
     * from it, so applying a filter never alters the original.
     */
    private Bitmap originalImage, finalImage;
    private FiltersListFragment filtersListFragment;
    private Bitmap filteredImage;
    LinearLayout changepic, changeframe, text_lay, shadow2;
    ImageView textedit;
    LinearLayout edlayout;
    Animation slide_down, slide_up;
    /**
     * Chooses the screen that startGame opens: 1 for stickers, 2 for text, 3 for saved images.
     */
    private int activityvalue;
    /**
     * Request codes that onActivityResult uses to tell sticker results from text results.
     */
    private final static int STICKER_RESULT = 123;
    private final static int TEXT_REQUEST = 244;
    /**
     * stickerviewfortext and sticker_view2 are both looked up from R.id.sticker_view2 in onCreate,
     * so they refer to the same view.
     */
    public StickerView stickerviewfortext;
    ImageView frameimg;
    private String data;
    private ImageView brightness, smileimg;
    private SeekBar seekBar;
    private String geturlname;
    private String imagepath;
    Dialog dialog;
    private CustomDialog mCustomDialog;
    /**
     * Request code for the gallery pick that getPicturePhoto starts.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    Gallery gview;
    private Gallery sgaeelery;
    private Uri imageuri;
    /**
     * Downscaled, rotated photo produced by compressed(); it becomes originalImage.
     */
    Bitmap scaledBitmap = null;
    private StickerView sticker_view2;
    int pos1;
    public static final int SELECT_GALLERY_IMAGE = 101;
    /**
     * matrix is the live transform on the photo. savedMatrix snapshots it when a gesture starts,
     * so each move is recomputed from that snapshot instead of compounding.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    /**
     * Gesture states for onTouch: NONE between gestures, DRAG with one finger, and ZOOM once a
     * second finger lands far enough from the first.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    /**
     * start is the first finger's down position, mid is the midpoint between two fingers used as
     * the zoom pivot, and oldDist is their spacing when the second finger landed.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    float newRot = 0f;
    /**
     * lastRotation is the finger angle in degrees when the second finger lands. lastEvent is
     * non-null only from that moment until a finger lifts, and it gates the rotation step.
     */
    private float lastRotation = 0;
    private float[] lastEvent = null;


    public EditFrames() {
    }

    /**
     * Resets the seek bar to 70 and maps every change to a tint over the photo through
     * setBrightness; at 70 the tint is black at alpha 60, which darkens the photo slightly. The
     * listener is registered again each time the brightness button is pressed.
     */
    private void bright() {
        seekBar.setProgress(70);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                gallery.setColorFilter(setBrightness(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Turns imagepath into a bitmap no larger than 612x816 that keeps the source aspect ratio,
     * rotates it to its EXIF orientation, and installs it as originalImage. The first decode reads
     * only the dimensions and the second decodes with a sample size. A canvas then scales the
     * decoded pixels to the exact target size.
     */
    private void compressed() {

        filePath = getRealPathFromURI(imagepath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;

        // Fits the image inside 612x816 by the side that overflows more. For a 4000x3000 landscape
        // photo the ratio 1.33 exceeds 0.75, so the height becomes 612/4000*3000 = 459 and the
        // width 612. A 3000x4000 portrait photo has exactly the target ratio and becomes 612x816.
        // Images already inside the box keep their size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxWidth / maxHeight) {
                actualWidth = (int) ((maxHeight / actualHeight) * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxWidth / maxHeight) {
                actualHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;
            }
        }

        // For the 4000x3000 example calculateInSampleSize returns 7, so the decoder reads a much
        // smaller bitmap before the exact resize below.
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        // Clearing the flag makes the second decode return real pixels rather than only
        // dimensions.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        // Out-of-memory errors during the decode and the allocation below are caught and logged.
        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // ratioX and ratioY map the decoded size to the target size, because options.outWidth and
        // outHeight now describe the sampled bitmap from the second decode. The bitmap is drawn
        // centred on the middle point and scaled about that same point, so it fills scaledBitmap
        // exactly.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            // EXIF orientation values 6, 3 and 8 mean the stored pixels must be turned 90, 180 and
            // 270 degrees. Any other value, including the default 0, leaves the matrix as identity
            // and the copy unrotated. If the EXIF data cannot be read, the unrotated bitmap is
            // kept.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // createBitmap with a matrix returns a transformed copy, so a 612x459 bitmap rotated
            // by 90 degrees becomes 459x612.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result becomes both the displayed image and originalImage, and loadImage then
        // derives the mutable working copies from it.
        gallery.setImageBitmap(scaledBitmap);
        originalImage = scaledBitmap;
        ButterKnife.bind(this);
        loadImage();
    }

    /**
     * The authority string must match the FileProvider declared for the app, otherwise
     * getUriForFile throws IllegalArgumentException.
     */
    private Uri getImageUri(String path) {
        return FileProvider.getUriForFile(getApplicationContext(), "com.lorleria" + ".fileprovider", new File(path));
    }

    /**
     * Opens the system picker over external images; the choice comes back to onActivityResult
     * under PHOTO_PICKED_WITH_DATA.
     */
    private void getPicturePhoto() {
        Intent galleryintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryintent, PHOTO_PICKED_WITH_DATA);
    }

    /**
     * Resolves a URI string to a file path by reading the DATA column of the first row. When the
     * resolver returns no cursor, the URI's own path component is returned instead.
     */
    private String getRealPathFromURI(String contentUri) {
        Uri contentUris = Uri.parse(contentUri);
        Cursor cursor = getContentResolver().query(contentUris, null, null, null, null);
        if (cursor == null) {
            return contentUris.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(index);
        }
    }

    /**
     * Builds the sixteen filter previews off the main thread from the photo at path and hands them
     * to ImagesPreviewAdapter in filter_recyclerview, showing the wait dialog in the meantime.
     */
    private class ImagesAsyncTask extends AsyncTask<Integer, Integer, Integer> {

        List<Images_preview_Model> imagesPreviewList = new ArrayList<>();
        private final String path;

        ImagesAsyncTask(String imagePath) {
            path = imagePath;
        }

        @Override
        protected Integer doInBackground(Integer... voids) {
            publishProgress(0);
            Bitmap struck, clarendon, oldman, mars, rise, april, amazon, starlit, whisper, lime, haan, blueMess, adele, cruz, metroPolis, audrey;
            BitmapFactory.Options option;
            try {
                // A null path returns early with an empty list, so the adapter shows no previews.
                if (path == null)
                    return 0;
                else {
                    // Each filter gets its own freshly decoded mutable bitmap plus a same-size
                    // copy, so no filter works on another's output. The same options object is
                    // reused for every decode.
                    option = new BitmapFactory.Options();
                    option.inMutable = true;
                    Bitmap bitmap1 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm1 = Bitmap.createScaledBitmap(bitmap1, bitmap1.getWidth(), bitmap1.getHeight(), false);

                    struck = photo.filters.pack.FilterPack.struck(EditFrames.this).processFilter(bm1);

                    Bitmap bitmap2 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm2 = Bitmap.createScaledBitmap(bitmap2, bitmap2.getWidth(), bitmap2.getHeight(), false);

                    clarendon = photo.filters.pack.FilterPack.clarendon(EditFrames.this).processFilter(bm2);

                    Bitmap bitmap3 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm3 = Bitmap.createScaledBitmap(bitmap3, bitmap3.getWidth(), bitmap3.getHeight(), false);

                    oldman = photo.filters.pack.FilterPack.oldman(EditFrames.this).processFilter(bm3);

                    Bitmap bitmap4 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm4 = Bitmap.createScaledBitmap(bitmap4, bitmap4.getWidth(), bitmap4.getHeight(), false);

                    mars = photo.filters.pack.FilterPack.mars(EditFrames.this).processFilter(bm4);

                    Bitmap bitmap5 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm5 = Bitmap.createScaledBitmap(bitmap5, bitmap5.getWidth(), bitmap5.getHeight(), false);

                    rise = photo.filters.pack.FilterPack.rise(EditFrames.this).processFilter(bm5);

                    Bitmap bitmap6 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm6 = Bitmap.createScaledBitmap(bitmap6, bitmap6.getWidth(), bitmap6.getHeight(), false);

                    april = photo.filters.pack.FilterPack.april(EditFrames.this).processFilter(bm6);

                    Bitmap bitmap7 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm7 = Bitmap.createScaledBitmap(bitmap7, bitmap7.getWidth(), bitmap7.getHeight(), false);

                    amazon = photo.filters.pack.FilterPack.amazon(EditFrames.this).processFilter(bm7);

                    Bitmap bitmap8 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm8 = Bitmap.createScaledBitmap(bitmap8, bitmap8.getWidth(), bitmap8.getHeight(), false);

                    starlit = photo.filters.pack.FilterPack.starlit(EditFrames.this).processFilter(bm8);

                    Bitmap bitmap9 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm9 = Bitmap.createScaledBitmap(bitmap9, bitmap9.getWidth(), bitmap9.getHeight(), false);

                    whisper = photo.filters.pack.FilterPack.whisper(EditFrames.this).processFilter(bm9);

                    Bitmap bitmap10 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm10 = Bitmap.createScaledBitmap(bitmap10, bitmap10.getWidth(), bitmap10.getHeight(), false);

                    lime = photo.filters.pack.FilterPack.lime(EditFrames.this).processFilter(bm10);

                    Bitmap bitmap11 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm11 = Bitmap.createScaledBitmap(bitmap11, bitmap11.getWidth(), bitmap11.getHeight(), false);

                    haan = photo.filters.pack.FilterPack.haan(EditFrames.this).processFilter(bm11);

                    Bitmap bitmap12 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm12 = Bitmap.createScaledBitmap(bitmap12, bitmap12.getWidth(), bitmap12.getHeight(), false);

                    blueMess = photo.filters.pack.FilterPack.bluemess(EditFrames.this).processFilter(bm12);

                    Bitmap bitmap13 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm13 = Bitmap.createScaledBitmap(bitmap13, bitmap13.getWidth(), bitmap13.getHeight(), false);

                    adele = photo.filters.pack.FilterPack.adele(EditFrames.this).processFilter(bm13);

                    Bitmap bitmap14 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm14 = Bitmap.createScaledBitmap(bitmap14, bitmap14.getWidth(), bitmap14.getHeight(), false);

                    cruz = photo.filters.pack.FilterPack.cruz(EditFrames.this).processFilter(bm14);

                    Bitmap bitmap15 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm15 = Bitmap.createScaledBitmap(bitmap15, bitmap15.getWidth(), bitmap15.getHeight(), false);

                    metroPolis = photo.filters.pack.FilterPack.metroPolis(EditFrames.this).processFilter(bm15);

                    Bitmap bitmap16 = BitmapFactory.decodeFile(path, option);
                    Bitmap bm16 = Bitmap.createScaledBitmap(bitmap16, bitmap16.getWidth(), bitmap16.getHeight(), false);

                    audrey = photo.filters.pack.FilterPack.audery(EditFrames.this).processFilter(bm16);

                    // The previews are appended only after all sixteen filters have run, in this
                    // fixed order and with these display labels.
                    imagesPreviewList.add(new Images_preview_Model(struck, "Struck"));
                    imagesPreviewList.add(new Images_preview_Model(clarendon, "Clarendon"));
                    imagesPreviewList.add(new Images_preview_Model(oldman, "Oldman"));
                    imagesPreviewList.add(new Images_preview_Model(mars, "Mars"));
                    imagesPreviewList.add(new Images_preview_Model(rise, "Rise"));
                    imagesPreviewList.add(new Images_preview_Model(april, "April"));
                    imagesPreviewList.add(new Images_preview_Model(amazon, "Amazon"));
                    imagesPreviewList.add(new Images_preview_Model(starlit, "Starlit"));
                    imagesPreviewList.add(new Images_preview_Model(whisper, "Whisper"));
                    imagesPreviewList.add(new Images_preview_Model(lime, "Lime"));
                    imagesPreviewList.add(new Images_preview_Model(haan, "Haan"));
                    imagesPreviewList.add(new Images_preview_Model(blueMess, "Blue Mess"));
                    imagesPreviewList.add(new Images_preview_Model(adele, "Adele"));
                    imagesPreviewList.add(new Images_preview_Model(cruz, "Cruz"));
                    imagesPreviewList.add(new Images_preview_Model(metroPolis, "Metro Polis"));
                    imagesPreviewList.add(new Images_preview_Model(audrey, "Audrey"));


                }
            } catch (UnsatisfiedLinkError | Exception | OutOfMemoryError err) {
                err.printStackTrace();

            }
            // The result is always 0 and is passed to ImagesPreviewAdapter as its third argument.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // Runs on the main thread. A new adapter replaces any earlier one, the list is
                // laid out horizontally, and the wait dialog is dismissed only if it is still
                // showing.
                imagesPreviewAdapter = new ImagesPreviewAdapter(imagesPreviewList, EditFrames.this, integer);
                imagesPreviewAdapter.notifyDataSetChanged();

                filter_recyclerview.setLayoutManager(new LinearLayoutManager(EditFrames.this, LinearLayoutManager.HORIZONTAL, false));
                filter_recyclerview.setAdapter(imagesPreviewAdapter);
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mCustomDialog != null) {
                mCustomDialog.setMessage("Please wait. Filters are loading..");
                mCustomDialog.show();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Done button handler; all saving and sharing happens in savecode.
     */
    private void onDoneClicked(View view) {
        savecode();
    }

    /**
     * Makes two independent mutable ARGB_8888 copies of originalImage and shows the original.
     * originalImage must already be set, because copy is called on it.
     */
    private void loadImage() {
        filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        finalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        gallery.setImageBitmap(originalImage);
    }

    private void loadSticker(String data) {
        this.data = data;
    }

    @SuppressLint({"WrongViewCast", "ClickableViewAccessibility", "CutPasteId"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_frames);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);

        mCustomDialog = new CustomDialog(this);
        stickerviewfortext = findViewById(R.id.sticker_view2);

        sticker_view2 = findViewById(R.id.sticker_view2);

        pos1 = getIntent().getIntExtra("christmas", 0);
        pos1 = getIntent().getIntExtra("newyear", 0);

        imageslayout = findViewById(R.id.imageslayout);
        edlayout = findViewById(R.id.edlayout);

        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.down_animation);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.up_animation);

        parent_view = findViewById(android.R.id.content);
        changepic = (LinearLayout) findViewById(R.id.changePic);
        changeframe = (LinearLayout) findViewById(R.id.changeFrame);
        text_lay = (LinearLayout) findViewById(R.id.set_text);
        shadow2 = (LinearLayout) findViewById(R.id.Shadow2);
        seekBar = findViewById(R.id.sb_value);
        gview = findViewById(R.id.gview);
        textedit = findViewById(R.id.textedit);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                deviceWidth, deviceHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // The image area is a square as wide as the screen
        params = new RelativeLayout.LayoutParams(deviceWidth, deviceWidth);
        // Centres the container in its parent. With equal width and height the container is a
        // square, and so is the image that savecode renders from it.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageslayout.setLayoutParams(params);

        ImageView done_btn = findViewById(R.id.doneoption);
        ImageView close_btn = findViewById(R.id.backoption);
        close_btn.setOnClickListener(v -> closeActivity(v));

        done_btn.setOnClickListener(v -> onDoneClicked(v));

        filter_recyclerview = findViewById(R.id.filter_recyclerview);
        // The filter previews stay hidden until the filters button is pressed.
        filter_recyclerview.setVisibility(View.GONE);
        sgaeelery = findViewById(R.id.sview);

        img_filter = findViewById(R.id.img_filter);

        gallery = findViewById(R.id.gallery_image);

        gal = findViewById(R.id.gal);
        frames = findViewById(R.id.frame);
        brightness = findViewById(R.id.brightnessimage);
        smileimg = findViewById(R.id.smileimage);

        // imagepath first names the frame image shown in frameimg; a gallery pick in
        // onActivityResult later replaces it with the photo's file path.
        imagepath = getIntent().getStringExtra("imagepath");
        geturlname = getIntent().getStringExtra("geturlname");
        imagepath = getIntent().getStringExtra("imagepath");

        frameimg = findViewById(R.id.frameimg);
        // Glide shows the launcher icon as the placeholder and on error, shows a raw GIF as the
        // thumbnail while loading, and centre-crops the result into frameimg.
        RequestOptions requestOptionsframe = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

        RequestBuilder<Drawable> thumbnailRequestframe = Glide.with(EditFrames.this)
                .load("" + imagepath);

        thumbnailRequestframe
                .apply(requestOptionsframe)
                .thumbnail(Glide.with(EditFrames.this).load(R.raw.dotsgif))
                .into(frameimg);
        // Touches on the photo view go to onTouch, which pans, zooms and rotates it.
        gallery.setOnTouchListener(this);

        loadSticker(data);

        // The sticker layer is transparent so the photo and frame below stay visible. It starts
        // unlocked and constrained; onTouch restores that state on every new finger, and savecode
        // locks it.
        sticker_view2.setBackgroundColor(Color.TRANSPARENT);
        sticker_view2.setLocked(false);
        sticker_view2.setConstrained(true);

        TextSticker sticker = new TextSticker(this);

        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));

        // The listener only logs sticker events; nothing changes on add, delete, drag or tap.
        sticker_view2.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Opens the saved-images screen through startGame with the value 3.
     */
    public void Savedimages(View view) {
        activityvalue = 3;
        startGame(activityvalue);
    }

    /**
     * Dispatches on activityValue: 1 opens the sticker picker and 2 the text editor, both
     * expecting a result, while 3 opens saved images without one. Other values do nothing.
     */
    private void startGame(int activityValue) {
        if (activityValue == 1) {
            Intent i = new Intent(this, StickersActivity.class);
            startActivityForResult(i, STICKER_RESULT);
        } else if (activityValue == 2) {
            Intent i = new Intent(getApplicationContext(), TextActivity.class);
            startActivityForResult(i, TEXT_REQUEST);
        } else if (activityValue == 3) {
            startActivity(new Intent(getApplicationContext(), SavedImages.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block checks its own request code. Only the photo-pick block ignores the result
        // code; a cancelled pick gives null data, and the resulting exception is caught and
        // logged.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == STICKER_RESULT) {
            // The picker returns a drawable resource id; flo_2 is used if the extra is missing.
            int drawableId = data.getIntExtra("STICKER_DRAWABLE_ID", R.drawable.flo_2);
            Drawable drawable = ContextCompat.getDrawable(this, drawableId);
            sticker_view2.addSticker(new DrawableSticker(drawable));
        }

        if (resultCode == Activity.RESULT_OK && requestCode == TEXT_REQUEST) {
            Bundle extras = data.getExtras();
            String typefaceName = extras.getString("TYPEFACE_NAME");
            String text = extras.getString("TEXT");
            int colorCode = extras.getInt("COLOR_CODE", 0);
            // The font is loaded from assets/fonts under the returned name. The sticker gets
            // centred text in the returned colour and is resized to fit before it is added.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + typefaceName);
            TextSticker sticker = new TextSticker(this);
            sticker.setText(text);
            sticker.setTextColor(colorCode);
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            sticker.setTypeface(typeface);
            sticker.resizeText();
            sticker_view2.addSticker(sticker);
        }

        if (requestCode == PHOTO_PICKED_WITH_DATA) {

            try {
                imageuri = data.getData();
                // The DATA column gives a file path, which replaces imagepath. compressed() then
                // decodes, scales and rotates the photo and makes it originalImage.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageuri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                imagepath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();
                compressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (resultCode == RESULT_OK) {
            // Replaces the photo with one returned under SELECT_GALLERY_IMAGE. The old bitmaps are
            // recycled, fresh mutable copies are made, and the filter fragment rebuilds its
            // thumbnails from the new original. This step relies on filtersListFragment having
            // been created by setupViewPager.
            if (requestCode == SELECT_GALLERY_IMAGE) {
                imageuri = data.getData();

                // Load the picked image as a bitmap
                Bitmap bitmap = BitmapUtils.getBitmapFromGallery(this, data.getData());

                originalImage.recycle();
                finalImage.recycle();
                finalImage.recycle();

                originalImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
                finalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
                gallery.setImageBitmap(originalImage);
                bitmap.recycle();
                filtersListFragment.prepareThumbnail(originalImage);

            }
        }
    }


    /**
     * Maps progress to a translucent overlay. At 100 and above, a white layer with alpha
     * (progress-100)*2 is drawn over the image. Below 100, a black layer with alpha
     * (100-progress)*2 is drawn only where the image has pixels (SRC_ATOP). For example, 70 gives
     * black at alpha 60, 0 gives black at alpha 200, and 150 gives white at alpha 100.
     */
    public static PorterDuffColorFilter setBrightness(int progress) {
        if (progress >= 100) {
            int value = (int) (progress - 100) * 200 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 255, 255, 255), PorterDuff.Mode.SRC_OVER);

        } else {
            int value = (int) (100 - progress) * 200 / 100;
            return new PorterDuffColorFilter(Color.argb(value, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Creates the filter list fragment from originalImage, registers this activity as its listener
     * and puts it in a single-tab adapter; originalImage must already hold the photo.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        filtersListFragment = new FiltersListFragment(originalImage);
        filtersListFragment.setListener(this);
        adapter.addFragment(filtersListFragment, getString(R.string.tab_filters));
        viewPager.setAdapter(adapter);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        gallery = ((ImageView) view);
        seekBar.setVisibility(View.GONE);
        filter_recyclerview.setVisibility(View.GONE);
        sgaeelery.setVisibility(View.GONE);
        // Masking the action strips the pointer index, so ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP are recognised for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                sticker_view2.setLocked(false);
                sticker_view2.setConstrained(true);
                // A drag starts from a snapshot of the current transform and the first finger's
                // position.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                sticker_view2.setLocked(false);
                sticker_view2.setConstrained(true);
                // A second finger switches to ZOOM only if it is more than 10 px from the first;
                // closer fingers would make the later ratio newDist/oldDist jump wildly. The two
                // positions and the starting angle are recorded either way.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                lastRotation = rotation(event);
                break;
            // Lifting any finger ends the gesture; the next down event starts again from the
            // current matrix.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Each move rebuilds from savedMatrix plus the total offset since the down
                    // event. For a finger moving from (100,100) to (130,80), the photo is shifted
                    // by (30,-20) however many moves came between.
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    // The scale is the ratio of the current finger spacing to the starting
                    // spacing, applied about the starting midpoint; 200 px growing to 300 px gives
                    // 1.5.
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scales = newDist / oldDist;
                        matrix.postScale(scales, scales, mid.x, mid.y);
                    }
                    // && binds tighter than ||, so this runs with two fingers after a
                    // pointer-down, or with three fingers at any time. lastRotation is not updated
                    // during the move, so r is the total turn since the second finger landed: an
                    // angle of 30 degrees that becomes 75 gives 45.
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        // Rotate by the change of the finger angle around a point of the scaled image
                        newRot = rotation(event);
                        float r = newRot - lastRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        float xc = (gallery.getWidth() >> 1) * sx;
                        float yc = (gallery.getHeight() >> 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }


                }
                break;
        }
        // The updated matrix is applied to the photo after every event, including events that
        // changed nothing.
        gallery.setImageMatrix(matrix);
        Bitmap bitmap = Bitmap.createBitmap(gallery.getWidth(), gallery.getHeight(),
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        gallery.draw(canvas);


        return true;
    }

    /**
     * Distance between the first two pointers; fingers at (0,0) and (30,40) are 50 px apart. The
     * event must contain at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * Writes the midpoint of the first two pointers into point; (0,0) and (30,40) give (15,20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, computed with atan2 so it spans
     * -180 to 180. If pointer 0 is 100 px right of and 100 px below pointer 1, the angle is 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);

    }

    @SuppressLint("StaticFieldLeak")
    public class JsonTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            if (mCustomDialog != null) {
                mCustomDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            String printResuls = "";
            Hashtable<String, String> mHash = new Hashtable<>();
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder buffer = new StringBuilder();
                String line;
                // Lines are joined without separators, so printResuls ends up holding the whole
                // body as one string.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                    printResuls = buffer.toString();
                }
                try {
                    JSONObject object = new JSONObject(printResuls);
                    Gson gson = new GsonBuilder().create();

                    // The old list is cleared and replaced by an empty one before its elements are
                    // read, so a response without a "Categories" array leaves categories empty and
                    // no dialog opens. A network failure skips this block and keeps the previous
                    // categories.
                    if (categories != null) {
                        categories.clear();
                    }

                    categories = new ArrayList<>();
                    // Gson maps each array element to Frames_Categories using the generic list
                    // type captured by the TypeToken.
                    categories = gson.fromJson(object.getJSONArray("Categories").toString(), new TypeToken<List<Frames_Categories>>() {
                    }.getType());

                    mHash.put("SUCCESS", printResuls);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHash.put("ERROR", "No Data Available in this Categorie");
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block disconnects and closes the reader on every path, on success
                // and on failure.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String utils) {
            // Runs on the main thread. It hides the wait dialog, then opens the frame chooser only
            // if at least one category was parsed.
            super.onPostExecute(utils);
            if (mCustomDialog != null && mCustomDialog.isShowing()) {
                mCustomDialog.dismiss();
            }

            if (categories != null && categories.size() != 0) {
                showFrames(categories);
            }
        }
    }

    /**
     * Shows the categories in a translucent, full-width, centred dialog with a two-column grid.
     * The dialog is kept in the dialog field so that an item click in Dailogue_Adapter can dismiss
     * it.
     */
    private void showFrames(ArrayList<Frames_Categories> categories) {
        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_frames);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        wlp.gravity = Gravity.CENTER;
        // Clearing FLAG_BLUR_BEHIND keeps the screen behind the dialog unblurred.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerViewcategoris = dialog.findViewById(R.id.dialogue_recycler);
        recyclerViewcategoris.setLayoutManager(new GridLayoutManager(EditFrames.this, 2));
        Dailogue_Adapter adapter = new Dailogue_Adapter(EditFrames.this, categories);
        recyclerViewcategoris.setAdapter(adapter);
        dialog.show();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog2 = null;
        if (id == 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dailogue_view = inflater.inflate(R.layout.dialogue_frames, (ViewGroup) findViewById(R.id.layout_root));
            RecyclerView recyclerView = dailogue_view.findViewById(R.id.dialogue_recycler);
            recyclerView.setLayoutManager(new GridLayoutManager(EditFrames.this, 3));
            Dailogue_Adapter adapter = new Dailogue_Adapter();
            recyclerView.setAdapter(adapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(EditFrames.this);
            builder.setView(dailogue_view);
            dialog2 = builder.create();
        }
        dialog = dialog2;
        return dialog;
    }

    /**
     * Grid adapter for the frame categories. Clicking an item dismisses the activity's current
     * dialog and loads that category's image into frameimg, the view onCreate first filled from
     * the imagepath extra.
     */
    public class Dailogue_Adapter extends RecyclerView.Adapter<Dailogue_Adapter.Myvieholder> {
        private Context context;
        private ArrayList<Frames_Categories> categories;

        Dailogue_Adapter() {
        }

        Dailogue_Adapter(Context context, ArrayList<Frames_Categories> categories) {
            this.context = context;
            this.categories = categories;

        }

        class Myvieholder extends RecyclerView.ViewHolder {
            RelativeLayout layoutmain;
            ImageView image;

            private Myvieholder(@NonNull View itemView) {
                super(itemView);
                layoutmain = itemView.findViewById(R.id.dialogue_item_layout);
                image = itemView.findViewById(R.id.image);
            }
        }

        @Override
        public int getItemCount() {
            // Requires categories to be set, which only the two-argument constructor does.
            return categories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Myvieholder holder, @SuppressLint("RecyclerView") int position) {
            // Kept in a one-element array so the click lambda can replace the options while the
            // array reference stays effectively final.
            final RequestOptions[] requestOptionsframe = {new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)};

            // Items are shown in reverse order
            RequestBuilder<Drawable> thumbnailRequestframe = Glide.with(context)
                    .load(categories.get((categories.size() - 1) - position).getImage());

            // Index example: with 5 categories, position 0 shows item 4 and position 4 shows item
            // 0.
            thumbnailRequestframe
                    .apply(requestOptionsframe[0])
                    .thumbnail(Glide.with(context).load(R.raw.dotsgif))
                    .into(holder.image);
            // The click uses the same reversed index, so the frame applied is the one shown in the
            // tapped cell.
            holder.image.setOnClickListener(v -> {
                dialog.dismiss();
                requestOptionsframe[0] = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                RequestBuilder<Drawable> thumbnailRequestframe1 = Glide.with(context)
                        .load(categories.get((categories.size() - 1) - position).getImage());

                thumbnailRequestframe1
                        .apply(requestOptionsframe[0])
                        .thumbnail(Glide.with(context).load(R.raw.dotsgif))
                        .into(frameimg);

            });
        }

        @Override
        public Myvieholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custumdialogue, null);
            return new Myvieholder(view);
        }
    }

    /**
     * Only the storage-read request is handled here: when its first result is granted, the gallery
     * picker opens. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPicturePhoto();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Chooses a decode sample size from the source size in options and the requested size. It
     * starts from the smaller of the rounded height and width ratios, then grows until the decoded
     * pixel count is at most twice the requested area. For 4000x3000 requested at 612x459, both
     * ratios round to 7, and 12,000,000/49 = 244,898 is already below the cap of 561,816, so 7 is
     * returned. Sources no larger than the request get 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height;
            final int halfWidth = width;
            inSampleSize = Math.min(Math.round((float) halfHeight / (float) reqHeight),
                    Math.round((float) halfWidth / (float) reqWidth));
        }
        // Keep the decoded pixel count at most twice the requested one
        final float totalPixels = width * height;
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;
        // The size grows by one per step rather than doubling; the loop ends because the quotient
        // shrinks as inSampleSize grows.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    @Override
    public void onFilterSelected(Filter filter) {
        filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        gallery.setImageBitmap(filter.processFilter(filteredImage));
        finalImage = filteredImage.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Shows a bitmap supplied by the caller without touching originalImage, filteredImage or
     * finalImage.
     */
    public void setFilterImage(Bitmap bitmap) {
        gallery.setImageBitmap(bitmap);
    }

    /**
     * This callback and the three that follow belong to FiltersListFragmentListener and do nothing
     * in this activity.
     */
    @Override
    public void setFont(int fontId) {
        //NA
    }

    @Override
    public void setcolor(int color) {

    }

    @Override
    public void setShadow(int pos) {

    }

    @Override
    public void setNeon(int p) {

    }

    /**
     * Each toolbar button hides the other panels, shows its own panel if it has one, and tints its
     * icon with buttnbg while tinting the other icons white, so the pressed icon stands out.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changePic:
                sgaeelery.setVisibility(View.GONE);
                gview.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                filter_recyclerview.setVisibility(View.GONE);
                // The picked photo comes back through onActivityResult and compressed().
                getPicturePhoto();
                gal.setColorFilter(getResources().getColor(R.color.buttnbg));
                frames.setColorFilter(getResources().getColor(R.color.white));
                brightness.setColorFilter(getResources().getColor(R.color.white));
                smileimg.setColorFilter(getResources().getColor(R.color.white));
                img_filter.setColorFilter(getResources().getColor(R.color.white));
                break;
            case R.id.changeFrame:
                sgaeelery.setVisibility(View.GONE);
                gview.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                filter_recyclerview.setVisibility(View.GONE);
                String varmcurl = "https://storage.example/framescategories/JSON_DATA/";
                String urls = varmcurl + geturlname;
                // The category list address is a fixed base plus geturlname from the launching
                // intent; JsonTask opens the frame dialog when it finishes.
                new JsonTask().execute("" + urls);
                gal.setColorFilter(getResources().getColor(R.color.white));
                textedit.setColorFilter(getResources().getColor(R.color.white));
                frames.setColorFilter(getResources().getColor(R.color.buttnbg));
                brightness.setColorFilter(getResources().getColor(R.color.white));
                smileimg.setColorFilter(getResources().getColor(R.color.white));
                img_filter.setColorFilter(getResources().getColor(R.color.white));
                break;
            case R.id.set_text:
                sgaeelery.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                filter_recyclerview.setVisibility(View.GONE);
                gview.setVisibility(View.GONE);
                activityvalue = 2;
                startGame(activityvalue);
                gal.setColorFilter(getResources().getColor(R.color.white));
                frames.setColorFilter(getResources().getColor(R.color.white));
                brightness.setColorFilter(getResources().getColor(R.color.white));
                smileimg.setColorFilter(getResources().getColor(R.color.white));
                textedit.setColorFilter(getResources().getColor(R.color.buttnbg));
                img_filter.setColorFilter(getResources().getColor(R.color.white));
                break;
            case R.id.Shadow2:
                sgaeelery.setVisibility(View.GONE);
                gview.setVisibility(View.GONE);
                // The seek bar controls brightness; bright() resets it to 70 and registers the
                // listener again.
                seekBar.setVisibility(View.VISIBLE);
                filter_recyclerview.setVisibility(View.GONE);
                bright();
                gal.setColorFilter(getResources().getColor(R.color.white));
                frames.setColorFilter(getResources().getColor(R.color.white));
                brightness.setColorFilter(getResources().getColor(R.color.buttnbg));
                smileimg.setColorFilter(getResources().getColor(R.color.white));
                img_filter.setColorFilter(getResources().getColor(R.color.white));
                textedit.setColorFilter(getResources().getColor(R.color.white));

                break;
            case R.id.filters:
                sgaeelery.setVisibility(View.GONE);
                gview.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                filter_recyclerview.setVisibility(View.VISIBLE);
                gal.setColorFilter(getResources().getColor(R.color.white));
                frames.setColorFilter(getResources().getColor(R.color.white));
                brightness.setColorFilter(getResources().getColor(R.color.white));
                smileimg.setColorFilter(getResources().getColor(R.color.white));
                textedit.setColorFilter(getResources().getColor(R.color.white));
                img_filter.setColorFilter(getResources().getColor(R.color.buttnbg));
                // The previews need the decoded file path, which exists only after a photo has
                // been picked, so nothing is loaded before that.
                if (filePath != null) {
                    new ImagesAsyncTask(filePath).execute();
                }
                break;
            case R.id.smile:
                sgaeelery.setVisibility(View.GONE);
                seekBar.setVisibility(View.GONE);
                filter_recyclerview.setVisibility(View.GONE);
                // Opens the sticker picker; the chosen drawable is added in onActivityResult.
                gview.setVisibility(View.VISIBLE);
                activityvalue = 1;
                startGame(activityvalue);
                gal.setColorFilter(getResources().getColor(R.color.white));
                frames.setColorFilter(getResources().getColor(R.color.white));
                brightness.setColorFilter(getResources().getColor(R.color.white));
                textedit.setColorFilter(getResources().getColor(R.color.white));
                smileimg.setColorFilter(getResources().getColor(R.color.buttnbg));
                img_filter.setColorFilter(getResources().getColor(R.color.white));
                break;


        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a folder under external storage, creating the
     * folder if needed. The folder is named by the invitelocal_images string followed by the user
     * id from shared preferences, and the file name carries the current time in milliseconds.
     * Returns the absolute path, or null if anything throws.
     */
    protected String save(Bitmap bitmap) {
        try {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();


            String UID = Util.getStringFromSP(this, Constants.UserId);

            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + getResources().getString(R.string.invitelocal_images) + UID);
            file.mkdirs();
            File fdelete = new File(file, "frame_" + System.currentTimeMillis() + ".jpg");
            if (fdelete.exists()) {
                fdelete.delete();
            }
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(fdelete);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                stream.flush();
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return fdelete.getAbsolutePath();
        } catch (Exception err) {
            err.printStackTrace();
        }
        return null;
    }

    /**
     * Locks the sticker layer, renders the whole image container and every child it draws at its
     * on-screen size, and saves the result. On success it shows the path, asks the media scanner
     * to index the file and opens a share chooser; on failure it shows a toast. The container must
     * already be laid out, since a zero width or height makes createBitmap throw.
     */
    private void savecode() {

        stickerviewfortext.setLocked(true);
        stickerviewfortext.setConstrained(true);

        int width = imageslayout.getWidth();
        int height = imageslayout.getHeight();
        Bitmap e = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(e);
        imageslayout.draw(c);
        String imagePath = save(e);

        if (imagePath != null) {
            Util.snackbar(parent_view, "Image saved to path:" + imagePath, getResources().getColor(R.color.snackbar_sucess));
            // The scanner broadcast takes a file URI of the saved path, while the share intent
            // uses a content URI from getImageUri.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + new File(imagePath).getAbsolutePath())));
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, getImageUri(imagePath));
            i.setType("image/png");
            startActivity(Intent.createChooser(i, "Send to..."));
        } else {
            Toast.makeText(this, "Failed to save", Toast.LENGTH_SHORT).show();
        }

    }




    /**
     * Pager adapter backed by two parallel lists; addFragment appends to both, so a position
     * indexes a fragment and its title together.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
    }

    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // filter code in this activity runs.
        System.loadLibrary("NativeImageProcessor");
    }

}
