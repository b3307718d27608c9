/*
 * Drives VideoMaker with two 4x4 PNGs, one red and one blue, which are set before each test. The
 * tests cover transitions, frames and borders, music choice, drawing a frame without a surface,
 * text and sticker overlays, and saving to MP4. VideoMaker keeps photomovie, music and
 * videos_modelList in static fields, so setup resets music and the movie type before building the
 * activity, and the assertions read those statics. The helper item idles the main looper so
 * pending layout binds rows before one is looked up. The helper drawn renders a view into a bitmap
 * so drawings can be compared.
 */
package com.lorleria.LocalVideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.opengl.GLES20Canvas;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.segment.MovieSegment;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.TestBackend;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoMakerTest {
    private VideoMaker activity;

    @Before
    public void chooseTwoPhotos() throws IOException {
        List<String> paths = new ArrayList<>();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            File photo = File.createTempFile("photo", ".png");
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getPath());
        }
        VariablesModel.setPaths(paths);
        // The statics outlive a single test, so they are cleared here. With a null type the tests
        // expect segment 1 to be WINDOW.
        VariablesModel.setPhotoMovieType(null);
        VideoMaker.music = null;
        activity = Robolectric.buildActivity(VideoMaker.class).setup().get();
        // Idling lets any work the activity posted during setup finish before the tests read the
        // statics.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsChosenPhotosAndRebuildsWithChosenTransition() {
        // The photo source keeps the chosen order, so the blue photo is second.
        assertEquals(Color.BLUE, VideoMaker.photomovie.getPhotoSource().photos().get(1).bitmap().getPixel(0, 0));
        assertEquals(PhotoMovieType.WINDOW, ((MovieSegment) VideoMaker.photomovie.getMovieSegments().get(1)).type);
        activity.findViewById(R.id.effects_transition).performClick();
        // Transition row 3 must rebuild the movie so that segment 1 becomes GRADIENT.
        item(activity, R.id.transitions_RV_id, 3).performClick();
        assertEquals(PhotoMovieType.GRADIENT, ((MovieSegment) VideoMaker.photomovie.getMovieSegments().get(1)).type);
    }

    @Test
    public void frameWrapsPhotosAndBorderIsShown() {
        activity.findViewById(R.id.frame_id).performClick();
        item(activity, R.id.Frames_RV_id, 1).performClick();
        // Frame category 1 is expected to list nine frames in the shared Birthday_frame_RV_id
        // list.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.Birthday_frame_RV_id)).getAdapter().getItemCount());
        item(activity, R.id.Birthday_frame_RV_id, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<PhotoData> photos = VideoMaker.photomovie.getPhotoSource().photos();
        // After the first frame is applied the source holds four entries, and index 1 is still the
        // red photo.
        assertEquals(4, photos.size());
        assertEquals(Color.RED, photos.get(1).bitmap().getPixel(0, 0));

        activity.findViewById(R.id.boaders_id).performClick();
        // The same list then serves borders, and row 1 must show border_birthday2, checked pixel
        // for pixel with sameAs.
        item(activity, R.id.Birthday_frame_RV_id, 1).performClick();
        Bitmap border = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.borders)).getDrawable()).getBitmap();
        assertTrue(border.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.border_birthday2)));
    }

    @Test
    public void bundledTrackAndUploadedFileBecomeTheMusic() throws IOException {
        activity.findViewById(R.id.music_id).performClick();
        item(activity, R.id.Music_RV_id, 4).performClick();
        item(activity, R.id.Music_Type_id, 0).performClick();
        // The buffer is 8482 bytes, and the saved copy must be exactly 8482 bytes that match the
        // start of love_01.
        byte[] love = new byte[8482];
        activity.getResources().openRawResource(R.raw.love_01).read(love);
        assertArrayEquals(love, Files.readAllBytes(new File(activity.Inmusic.getPath()).toPath()));

        item(activity, R.id.Music_RV_id, 0).performClick();
        // Music row 0 opens a content picker; the returned Uri becomes VideoMaker.music and clears
        // Inmusic.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri song = Uri.parse("content://media/external/audio/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(song));
        assertEquals(song, VideoMaker.music);
        assertNull(activity.Inmusic);

        ((RecyclerView) activity.findViewById(R.id.Music_RV_id)).scrollToPosition(5);
        item(activity, R.id.Music_RV_id, 5).performClick();
        item(activity, R.id.Music_Type_id, 0).performClick();
        assertArrayEquals(activity.getResources().openRawResource(R.raw.albums_01).readAllBytes(), Files.readAllBytes(new File(activity.Inmusic.getPath()).toPath()));
    }

    @Test
    public void rendererWithNoSurfaceViewDrawsTheFrameItself() {
        GLSurfaceMovieRenderer renderer = new GLSurfaceMovieRenderer();
        renderer.setPhotoMovie(VideoMaker.photomovie);
        // The renderer gets no surface view; drawing goes to a GLES20Canvas set as its painter.
        // After a 4x4 size change, frame 0 must be red, the first photo.
        renderer.onSurfaceCreated(null, null);
        GLES20Canvas canvas = new GLES20Canvas();
        renderer.setPainter(canvas);
        renderer.onSurfaceChanged(null, 4, 4);
        renderer.drawMovieFrame(0);
        assertEquals(Color.RED, canvas.bitmap().getPixel(0, 0));
    }

    @Test
    public void textAndStickerAreAdded() {
        View stickers = activity.findViewById(R.id.sticker_view2);
        Bitmap blank = drawn(stickers);
        activity.findViewById(R.id.Addtext_id).performClick();
        Intent textRequest = shadowOf(activity).getNextStartedActivity();
        TextActivity plain = Robolectric.buildActivity(TextActivity.class, textRequest).setup().get();
        plain.findViewById(R.id.done).performClick();
        // Pressing done with no input returns the default red10 colour.
        assertEquals(plain.getColor(R.color.red10), shadowOf(plain).getResultIntent().getIntExtra("COLOR_CODE", 0));
        // A second TextActivity is built from the same request: colour row 0 gives RED and font
        // row 1 gives greefuz.ttf.
        TextActivity text = Robolectric.buildActivity(TextActivity.class, textRequest).setup().get();
        ((EditText) text.findViewById(R.id.edittextForText)).setText("Hello");
        text.findViewById(R.id.colors).performClick();
        item(text, R.id.colorsRecyclerview, 0).performClick();
        text.findViewById(R.id.fonts).performClick();
        item(text, R.id.fontsRecyclerview, 1).performClick();
        text.findViewById(R.id.done).performClick();
        Intent chosen = shadowOf(text).getResultIntent();
        assertEquals("Hello", chosen.getStringExtra("TEXT"));
        assertEquals(Color.RED, chosen.getIntExtra("COLOR_CODE", 0));
        assertEquals("greefuz.ttf", chosen.getStringExtra("TYPEFACE_NAME"));
        // Feeding the chosen result back must change how the sticker view draws, compared with the
        // blank rendering.
        shadowOf(activity).receiveResult(textRequest, Activity.RESULT_OK, chosen);
        Bitmap withText = drawn(stickers);
        assertFalse(withText.sameAs(blank));

        activity.findViewById(R.id.stickets_id).performClick();
        Intent stickerRequest = shadowOf(activity).getNextStartedActivity();
        StickersActivity picker = Robolectric.buildActivity(StickersActivity.class, stickerRequest).setup().get();
        // The picker's first sticker is clicked, and its result intent is handed to VideoMaker as
        // is.
        item(picker, R.id.stickers1Recyclerview, 0).findViewById(R.id.stickerItemImgv).performClick();
        shadowOf(activity).receiveResult(stickerRequest, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertFalse(drawn(stickers).sameAs(withText));
    }

    @Test
    @Config(qualifiers = "w160dp")
    public void saveRecordsAPhotoAndMusicIntoMp4AndOffersToShare() throws IOException {
        // Only the red photo is kept, and the activity is rebuilt so the saved clip comes from a
        // single photo.
        VariablesModel.setPaths(VariablesModel.getPaths().subList(0, 1));
        activity = Robolectric.buildActivity(VideoMaker.class).setup().get();
        // Read permission is granted before the save menu item is clicked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.save_view_id);
        Intent[] share = new Intent[1];
        // The one-element array lets the lambda store the intent it finds. The share chooser
        // appears only after encoding finishes.
        TestBackend.waitFor(() -> (share[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, ((Intent) share[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The newest entry in videos_modelList is the saved file; it must sit in InviteVideosnull
        // and be named InviteVideo followed by digits.
        File video = new File(VideoMaker.videos_modelList.get(VideoMaker.videos_modelList.size() - 1).getVideo());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "InviteVideosnull"), video.getParentFile());
        assertTrue(video.getName().matches("InviteVideo\\d+\\.mp4"));
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video));
        // The demuxed MP4 must hold 60 video frames and one audio track for the chosen music.
        assertEquals(60, demuxer.getVideoTrack().getMeta().getTotalFrames());
        assertEquals(1, demuxer.getAudioTracks().size());
    }

    /**
     * Idling first runs pending layout, so the row at that position is bound before it is
     * returned.
     */
    static View item(Activity activity, int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view must already be laid out; a zero width or height makes Bitmap.createBitmap throw.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
