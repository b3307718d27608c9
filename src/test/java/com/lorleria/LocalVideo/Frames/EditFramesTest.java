/*
 * Runs the frame editor end to end under Robolectric with native graphics, so real pixel values
 * can be read back from bitmaps. A 300x200 green JPEG is placed in the media store and returned as
 * the picked photo. A frame is then chosen from a dialog list, and text, a sticker, a filter and a
 * brightness value are applied. Finally the done action is expected to write a JPEG into the
 * user's folder and start a share chooser for it. The steps follow the order the screen needs: the
 * photo comes before the frame, and the overlays come before the save.
 */
package com.lorleria.LocalVideo.Frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.R;
import com.lorleria.TestBackend;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditFramesTest {
    @Rule
    public final TestBackend backend = new TestBackend(true);

    @Test
    public void editsTheFrameOverAChosenPhotoAndSavesIt() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting empty ContentValues gives a new row. The test relies on the row's DATA column
        // holding a file path, then creates the parent folders and writes the JPEG there so that
        // the picked Uri can be decoded.
        Uri photo = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Cursor cursor = resolver.query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        new File(cursor.getString(0)).getParentFile().mkdirs();
        Bitmap green = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        green.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(cursor.getString(0)));
        // The two extras name the frame image and the list file the editor reads. The same frame
        // address is the one FramesActivityTest expects to be passed on from the frames grid.
        Intent intent = new Intent().putExtra("imagepath", "https://cdn.example/media/frames/border.png").putExtra("geturlname", "babyframes.txt");
        EditFrames activity = Robolectric.buildActivity(EditFrames.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ImageView gallery = activity.findViewById(R.id.gallery_image);
        ImageView frame = activity.findViewById(R.id.frameimg);

        activity.findViewById(R.id.changePic).performClick();
        // The picker is never run; receiveResult hands the photo Uri straight back. A width of 300
        // shows the gallery view holds the decoded photo at its full size.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(300, ((BitmapDrawable) gallery.getDrawable()).getBitmap().getWidth());
        activity.findViewById(R.id.changeFrame).performClick();
        // The frame list is filled asynchronously, so the test waits first for the dialog's
        // recycler to exist and then for row 1 to be bound before clicking it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogue_recycler) != null);
        RecyclerView frames = ShadowDialog.getLatestDialog().findViewById(R.id.dialogue_recycler);
        TestBackend.waitFor(() -> frames.findViewHolderForAdapterPosition(1) != null);
        frames.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image).performClick();
        // The frame counts as loaded only once frameimg holds a bitmap whose top-left pixel
        // matches the expected frame value.
        TestBackend.waitFor(() -> frame.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) frame.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFFEB200);

        activity.findViewById(R.id.set_text).performClick();
        // The text and sticker pickers are skipped, and their results are injected with the extras
        // the editor reads.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("TYPEFACE_NAME", "GreatVibes-Regular.ttf").putExtra("TEXT", "Hello").putExtra("COLOR_CODE", Color.RED));
        activity.findViewById(R.id.smile).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("STICKER_DRAWABLE_ID", R.drawable.flo_2));
        activity.findViewById(R.id.filters).performClick();
        RecyclerView filters = activity.findViewById(R.id.filter_recyclerview);
        TestBackend.waitFor(() -> filters.findViewHolderForAdapterPosition(0) != null);
        // The pixel at (10, 10) is sampled before the filter click, so the assertion proves that
        // filter 0 changed the gallery bitmap itself.
        int plain = ((BitmapDrawable) gallery.getDrawable()).getBitmap().getPixel(10, 10);
        filters.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotEquals(plain, ((BitmapDrawable) gallery.getDrawable()).getBitmap().getPixel(10, 10));
        activity.findViewById(R.id.Shadow2).performClick();
        ((SeekBar) activity.findViewById(R.id.sb_value)).setProgress(150);
        // Progress 150 must yield a colour filter equal to the one EditFrames.setBrightness(150)
        // builds, compared with equals.
        assertEquals(EditFrames.setBrightness(150), gallery.getColorFilter());

        activity.findViewById(R.id.doneoption).performClick();
        // The expected path is rebuilt from the external storage root, the invitelocal_images
        // string, the stored user id and Robolectric's shadow clock. No clock advance may happen
        // between the save and this line, or the name will not match.
        File saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.invitelocal_images) + Util.getStringFromSP(activity, Constants.UserId) + "/frame_" + ShadowSystem.currentTimeMillis() + ".jpg");
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The corner sample is expected to come from the frame overlay and the middle one from the
        // green photo. The checks compare channels loosely because JPEG compression shifts exact
        // values.
        int edge = image.getPixel(2, 2), middle = image.getPixel(160, 80);
        assertTrue(Color.red(edge) > 200 && Color.green(edge) < Color.red(edge));
        assertTrue(Color.green(middle) > Color.red(middle));
        // The started activity is a chooser that wraps the send intent; the stream Uri must end
        // with the saved file's name.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(saved.getName(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }
}
