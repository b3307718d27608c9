/*
 * Builds a looping slideshow preview from the image paths held by VariablesModel and records it to
 * an MP4 that is offered for sharing. onCreate reads the paths, then calls initMoviePlayer to
 * create the player on the GLTextureView, then createVideo to turn the paths into a PhotoMovie and
 * call prepare(); the onPrepared callback then starts playback on the UI thread. The static fields
 * photoSource, photomovie, photoMoviePlayer, music and paths carry that state between methods, and
 * music (a picked audio Uri) competes with Inmusic (a cached copy of a bundled track) for the
 * soundtrack. Tool buttons switch between horizontal RecyclerView panels for transitions, frame
 * categories, borders and music, while text and stickers come back from other activities through
 * onActivityResult. saveVideo snapshots the overlay layout as a watermark, renders a fresh
 * PhotoMovie through PhotoMovieRecorder, and shares the file.
 */
package com.lorleria.LocalVideo;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hw.photomovie.PhotoMovie;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.record.PhotoMovieRecorder;
import com.hw.photomovie.render.GLSurfaceMovieRenderer;
import com.hw.photomovie.render.GLTextureMovieRender;
import com.hw.photomovie.render.GLTextureView;
import com.hw.photomovie.timer.IMovieTimer;
import com.hw.photomovie.util.MLog;
import com.lorleria.LocalVideo.Adapters.BirthdayFrameAdapter;
import com.lorleria.LocalVideo.Adapters.FramesAdapter;
import com.lorleria.LocalVideo.Adapters.MusicAdapter;
import com.lorleria.LocalVideo.Adapters.MusicTypeAdapter;
import com.lorleria.LocalVideo.Adapters.TransitionAdapter;
import com.lorleria.LocalVideo.Models.FramesModel;
import com.lorleria.LocalVideo.Models.Frames_names_model;
import com.lorleria.LocalVideo.Models.MusicModel;
import com.lorleria.LocalVideo.Models.Saved_videos_Model;
import com.lorleria.LocalVideo.Models.TransitionItems;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.LocalVideo.stickerview.DrawableSticker;
import com.lorleria.LocalVideo.stickerview.Sticker;
import com.lorleria.LocalVideo.stickerview.StickerView;
import com.lorleria.LocalVideo.stickerview.TextSticker;
import com.lorleria.R;
import com.lorleria.Tools;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;


/**
 * Activity that builds a slideshow from the image paths in VariablesModel and previews it on a
 * GLTextureView. The user can pick transitions, frames, borders, music, text and stickers, then
 * record an MP4 and share it. The onMovie* methods belong to IMovieTimer.MovieListener, and onClick serves the
 * tool buttons.
 */
public class VideoMaker extends AppCompatActivity implements IMovieTimer.MovieListener, View.OnClickListener {

    /**
     * Preview surface for the movie renderer; saveVideo also reads its width and height as the
     * size of the recorded video.
     */
    GLTextureView glTextureView;
    private View parent_view;
    /**
     * Tag for every Log.d call in this activity.
     */
    public static final String TAG = "rrrrrrrrrrrr";
    /**
     * Built from paths by createVideo; each call replaces it, and being static it outlives a
     * single activity instance.
     */
    public static PhotoSource photoSource;
    /**
     * Created in initMoviePlayer and driven by createVideo, the music pickers and the lifecycle
     * callbacks; onResume, onPause and onBackPressed assume it is already non-null.
     */
    public static PhotoMoviePlayer photoMoviePlayer;
    /**
     * Movie currently given to the player; saveVideo reads its photo source, and the music
     * handlers pass it to setDataSource again after a track change.
     */
    public static PhotoMovie photomovie;
    /**
     * Fallback transition, set to WINDOW in onCreate, used whenever
     * VariablesModel.getPhotoMovieType() returns null.
     */
    private PhotoMovieType transitiontype;
    /**
     * Output file path chosen in saveVideo and read back in the recorder's onRecordFinish callback
     * to build the share Uri.
     */
    private String videopath;
    /**
     * Request code for the audio picker; onActivityResult compares against it to take the returned
     * Uri as music.
     */
    public static final int REQUEST_CODE = 22;
    /**
     * Request code for StickersActivity; the result carries a drawable id in STICKER_DRAWABLE_ID.
     */
    private static final int STICKER_RESULT = 24;
    /**
     * Request code for TextActivity; the result carries text, font file name and color.
     */
    private static final int TEXT_REQUEST = 23;
    /**
     * file: Uri of a bundled track copied into the cache directory. When both this and music are
     * set, it is applied after music in initMoviePlayer and createVideo, and its path overrides
     * music's in saveVideo. onActivityResult clears it when the user picks a track, and the
     * bundled-track handlers clear music in turn.
     */
    public Uri Inmusic = null;
    int index = 0;

    /**
     * Seven transition entries filled in onCreate; a new TransitionAdapter wraps this same list
     * each time the transitions button is pressed.
     */
    List<TransitionItems> transitionItemsList = new ArrayList<>();
    /**
     * Tool panels; onClick hides the other panels before showing its own, so usually one strip of
     * choices is on screen at a time.
     */
    RecyclerView Birthday_Frame_recyclerView, transitions_recyclerView, Frames_recyclerView, Music_recyclerView, music_type_recyclerView;
    TransitionAdapter adapter;
    BirthdayFrameAdapter birthdayFrameAdapter;
    LinearLayout transitions_effects, frames, Music, AddText, AddStickers, AddBoders;
    /**
     * Single backing list for the frame strip, shared by every frame category and by the border
     * panel; each choice clears it and refills it from one of the drawable arrays below before a
     * new BirthdayFrameAdapter is built over it.
     */
    List<FramesModel> framesModels = new ArrayList<>();
    /**
     * Five frame category chips; the selected one is stored with colorAccent and white swapped so
     * it renders highlighted.
     */
    List<Frames_names_model> frames_names_modelList;
    List<MusicModel> musicModelList;
    /**
     * Holds one track entry for the second music strip; music category clicks clear it, add one
     * item and call notifyDataSetChanged on musicTypeAdapter, which was built over this same list.
     */
    List<MusicModel> musicSelectList;
    FramesAdapter framesAdapter;
    MusicAdapter musicAdapter;
    MusicTypeAdapter musicTypeAdapter;
    /**
     * Overlay image that setBorder fills with the chosen border drawable.
     */
    ImageView borders;
    /**
     * Drawable ids per frame category; the arrays hold 8 birthday, 10 border, 9 wedding, 4 baby
     * shower, 8 love and 5 album entries, and the loops copy them into framesModels in array
     * order.
     */
    int[] birthday_frames = new int[]{R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8};
    int[] border_frames = new int[]{R.drawable.border_birthday1, R.drawable.border_birthday2, R.drawable.border_birthday3,
            R.drawable.border_birthday4, R.drawable.border_birthday5, R.drawable.border_love1, R.drawable.border_love2,
            R.drawable.border_love3, R.drawable.border_love4, R.drawable.border_love5};
    int[] wedding_frames = new int[]{R.drawable.f_w1, R.drawable.f_w2, R.drawable.f_w3, R.drawable.f_w4, R.drawable.f_w5, R.drawable.f_w6,
            R.drawable.f_w7, R.drawable.f_w8, R.drawable.f_w9};
    int[] babyshower_frames = new int[]{R.drawable.f_ba1, R.drawable.f_ba2, R.drawable.f_ba3, R.drawable.f_ba4};
    int[] love_frames = new int[]{R.drawable.f_l1, R.drawable.f_l2, R.drawable.f_l3, R.drawable.f_l4, R.drawable.f_l5, R.drawable.f_l6, R.drawable.f_l7, R.drawable.f_l8};
    int[] album_frames = new int[]{R.drawable.f_a1, R.drawable.f_a2, R.drawable.f_a3, R.drawable.f_a4, R.drawable.f_a5};
    /**
     * Renderer bound to glTextureView in initMoviePlayer; saveVideo passes it to the
     * GLSurfaceMovieRenderer used for recording.
     */
    GLTextureMovieRender glTextureMovieRender;
    Toolbar toolbar;
    /**
     * Looked up from R.id.sticker_view2, the same id as sticker_view2 below, so both fields point
     * at one StickerView; saveVideo locks it through this name, while stickers are added through
     * sticker_view2.
     */
    public StickerView stickerviewfortext;

    /**
     * Static list of saved videos; each successful recording appends one entry and the whole list
     * is handed to VariablesModel.setSavedVideos.
     */
    public static List<Saved_videos_Model> videos_modelList = new ArrayList<>();
    /**
     * Audio Uri returned by the picker. Being static, it still holds the last pick when the
     * activity is created again, and initMoviePlayer applies it if set.
     */
    public static Uri music = null;
    /**
     * Image paths taken from VariablesModel in onCreate; createVideo builds one photo per entry,
     * and saveVideo stores the first one with each saved video.
     */
    public static List<String> paths = null;

    private StickerView sticker_view2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_maker);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        toolbar = findViewById(R.id.Transitions_toolBar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Both lookups use the same id, so stickerviewfortext and sticker_view2 end up as the same
        // view.
        stickerviewfortext = findViewById(R.id.sticker_view2);
        sticker_view2 = (StickerView) findViewById(R.id.sticker_view2);
        parent_view = findViewById(android.R.id.content);
        Birthday_Frame_recyclerView = findViewById(R.id.Birthday_frame_RV_id);
        transitions_effects = findViewById(R.id.effects_transition);
        Frames_recyclerView = findViewById(R.id.Frames_RV_id);
        Music_recyclerView = findViewById(R.id.Music_RV_id);
        music_type_recyclerView = findViewById(R.id.Music_Type_id);
        frames = findViewById(R.id.frame_id);
        Music = findViewById(R.id.music_id);
        AddText = findViewById(R.id.Addtext_id);
        AddStickers = findViewById(R.id.stickets_id);
        AddBoders = findViewById(R.id.boaders_id);
        borders = findViewById(R.id.borders);


        // Sizes the preview container as a square: its height is set to the screen width in
        // pixels, so a 1080 px wide display gives a 1080 by 1080 px box.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int param = width;

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.video_relative);
        // Width MATCH_PARENT and height equal to the measured screen width; LinearLayout params
        // are used, so they only take effect if the container sits in a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, param);
        relativeLayout.setLayoutParams(params);

        // One decoded bitmap is shared by all seven transition items instead of being decoded once
        // per item.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.selected);

         /*
        * All the available transitions
        * */
        transitiontype = PhotoMovieType.WINDOW;
        // Order of these adds is the order shown in the transition strip; the "Translation" label
        // maps to SCALE_TRANS and "Scale" to SCALE.
        transitionItemsList.add(new TransitionItems("Window", PhotoMovieType.WINDOW, bitmap));
        transitionItemsList.add(new TransitionItems("LeftRight", PhotoMovieType.HORIZONTAL_TRANS, bitmap));
        transitionItemsList.add(new TransitionItems("UpDown", PhotoMovieType.VERTICAL_TRANS, bitmap));
        transitionItemsList.add(new TransitionItems("Gradient", PhotoMovieType.GRADIENT, bitmap));
        transitionItemsList.add(new TransitionItems("Translation", PhotoMovieType.SCALE_TRANS, bitmap));
        transitionItemsList.add(new TransitionItems("Thaw", PhotoMovieType.THAW, bitmap));
        transitionItemsList.add(new TransitionItems("Scale", PhotoMovieType.SCALE, bitmap));


        glTextureView = findViewById(R.id.GLtexture_id);
        transitions_recyclerView = findViewById(R.id.transitions_RV_id);


        // Must be read before createVideo, which iterates paths and calls paths.size(), so a null
        // list would fail there.
        paths = VariablesModel.getPaths();

        //Initialise movie player
        initMoviePlayer();
        //CreateVideo at start
        createVideo();

        // All six tool buttons route to onClick, which dispatches on the view id.
        transitions_effects.setOnClickListener(this);
        frames.setOnClickListener(this);
        Music.setOnClickListener(this);
        AddText.setOnClickListener(this);
        AddStickers.setOnClickListener(this);
        AddBoders.setOnClickListener(this);

        /*Sticker view
         */
        sticker_view2.setBackgroundColor(Color.TRANSPARENT);
        sticker_view2.setLocked(false);
        sticker_view2.setConstrained(true);

        TextSticker sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));

        // Each callback only logs; no sticker event changes the movie or the saved output.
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


        // Runs last so that musicSelectList, musicTypeAdapter and framesAdapter exist before the
        // music or frame buttons can use them.
        showInitialFrames();
    }

    /**
     * Creates the player and its renderer and attaches a soundtrack, but does not call prepare();
     * createVideo sets the data source and prepares, so it must run after this method.
     */
    private void initMoviePlayer() {

        // android.resource URI that names the raw resource birthday_01 inside the app package.
        Uri mp3fileuri = Uri.parse("android.resource://com.lorleria/raw/" + "birthday_01");

        try {
            // The track is copied to a cache file because saveVideo hands the recorder a
            // filesystem path (Inmusic.getPath()), which a resource URI cannot supply. The
            // millisecond timestamp keeps each copy's name distinct.
            InputStream inputStream = getContentResolver().openInputStream(mp3fileuri);
            File tempMp3 = new File(getCacheDir(), "musicfile" + System.currentTimeMillis() + ".mp3");

            FileOutputStream fos = new FileOutputStream(tempMp3);

            byte[] buf = new byte[1024];
            int I;
            while ((I = inputStream.read(buf)) > 0) {
                fos.write(buf, 0, I);
            }
            fos.flush();
            fos.close();
            // Reached only if the whole copy succeeded; on an IOException Inmusic keeps its
            // earlier value, which is null on the first run, and the player gets no bundled track.
            Inmusic = Uri.fromFile(tempMp3);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "createVideo: Error" + e.getMessage());
        }

        // The renderer draws onto glTextureView; looping is enabled so the preview restarts when
        // it reaches the end.
        glTextureMovieRender = new GLTextureMovieRender(glTextureView);
        photoMoviePlayer = new PhotoMoviePlayer(this);
        photoMoviePlayer.setMovieRenderer(glTextureMovieRender);
        photoMoviePlayer.setMovieListener(this);
        photoMoviePlayer.setLoop(true);

        // music is applied first and Inmusic second, so when both are set the Inmusic call is the
        // last one made.
        if (music != null) {
            photoMoviePlayer.setMusic(this, music);
        }

        if (Inmusic != null) {
            photoMoviePlayer.setMusic(this, Inmusic);
        }

        // prepare() is called later by createVideo; when preparation completes, start() is posted
        // with runOnUiThread so playback begins on the UI thread whichever thread delivers the
        // callback.
        photoMoviePlayer.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
            @Override
            public void onPreparing(PhotoMoviePlayer player, float progress) {
                Log.d(TAG, "onPreparing: Still Preparing");
            }

            @Override
            public void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition) {
                VideoMaker.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoMoviePlayer.start();
                    }
                });

            }

            @Override
            public void onError(PhotoMoviePlayer player) {
                // A failed prepare is only logged; the preview stays stopped until another prepare
                // succeeds.
                Log.d(TAG, "Error in init Movie Player");
            }
        });
    }

    /**
     * Fills three strips with their first content: one Birthday_1 track entry, five frame
     * categories with Birthday highlighted, and the eight birthday frames. It also installs the
     * category click listener.
     */
    private void showInitialFrames() {

        //Choose Initial Music
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.filter_edit_anim);
        musicSelectList = new ArrayList<>();
        musicSelectList.add(new MusicModel(R.drawable.ic_music, "Birthday_1"));
        musicTypeAdapter = new MusicTypeAdapter(this, musicSelectList);
        music_type_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        music_type_recyclerView.setAnimation(animation);
        music_type_recyclerView.setAdapter(musicTypeAdapter);
        // Hides the music category strip so only the track strip and the frame strips are shown at
        // start.
        if (Music_recyclerView.getVisibility() == View.VISIBLE) {
            Music_recyclerView.setVisibility(View.GONE);
        }

        //Choose Inital Frame Name Category
        Animation frames_anim = AnimationUtils.loadAnimation(this, R.anim.frames_anim);
        frames_names_modelList = new ArrayList<>();
        // Colors are stored as decimal strings of the resolved color ints; Birthday gets
        // colorAccent first and white second, the reverse of the other four, which marks it as
        // selected.
        frames_names_modelList.add(new Frames_names_model("Birthday", "" + getResources().getColor(R.color.colorAccent), "" + getResources().getColor(R.color.white), R.mipmap.ic_launcher_round));
        frames_names_modelList.add(new Frames_names_model("Wedding", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
        frames_names_modelList.add(new Frames_names_model("Baby Shawer", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
        frames_names_modelList.add(new Frames_names_model("Love", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
        frames_names_modelList.add(new Frames_names_model("Albums", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
        framesAdapter = new FramesAdapter(this, frames_names_modelList);
        Frames_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Frames_recyclerView.setAnimation(frames_anim);
        Frames_recyclerView.setAdapter(framesAdapter);

        //Choose Initial Frame
        for (int i = 0; i < birthday_frames.length; i++) {
            framesModels.add(new FramesModel(birthday_frames[i]));
        }
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.filter_edit_anim);
        // The third argument is true for every frame category here, while the border panel in
        // onClick passes false.
        birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, this, true);
        Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
        Birthday_Frame_recyclerView.setAnimation(animation1);

        //Click event listener on frame names
        framesAdapter.setFrameOnClickListener(new FramesAdapter.OnFrameClickListener() {
            @Override
            public void OnframeClickListener(int position, String item_name) {

                frames_names_modelList.clear();
                frames_names_modelList.add(new Frames_names_model("Birthday", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Wedding", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Baby Shawer", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Love", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Albums", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.remove(position);
                frames_names_modelList.add(position, new Frames_names_model(item_name, "" + getResources().getColor(R.color.colorAccent), "" + getResources().getColor(R.color.white), R.mipmap.ic_launcher_round));
                framesAdapter.notifyDataSetChanged();

                Animation animation = null;
                // item_name is compared as an exact, case-sensitive string, so it must match the
                // chip labels, including "Baby Shawer". Each matching branch refills framesModels
                // from its array and gives the strip a new adapter and layout manager.
                if (item_name.equals("Birthday")) {
                    framesModels.clear();
                    for (int i = 0; i < birthday_frames.length; i++) {
                        framesModels.add(new FramesModel(birthday_frames[i]));
                    }
                    animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                    birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                    Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                    Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                    Birthday_Frame_recyclerView.setAnimation(animation);
                    Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);
                } else if (item_name.equals("Wedding")) {
                    framesModels.clear();
                    for (int i = 0; i < wedding_frames.length; i++) {
                        framesModels.add(new FramesModel(wedding_frames[i]));
                    }
                    animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                    birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                    Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                    Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                    Birthday_Frame_recyclerView.setAnimation(animation);
                    Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);

                } else if (item_name.equals("Baby Shawer")) {
                    framesModels.clear();
                    for (int i = 0; i < babyshower_frames.length; i++) {
                        framesModels.add(new FramesModel(babyshower_frames[i]));
                    }
                    animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                    birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                    Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                    Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                    Birthday_Frame_recyclerView.setAnimation(animation);
                    Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);
                } else if (item_name.equals("Love")) {
                    framesModels.clear();
                    for (int i = 0; i < love_frames.length; i++) {
                        framesModels.add(new FramesModel(love_frames[i]));
                    }
                    animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                    birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                    Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                    Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                    Birthday_Frame_recyclerView.setAnimation(animation);
                    Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);

                } else if (item_name.equals("Albums")) {
                    framesModels.clear();
                    for (int i = 0; i < album_frames.length; i++) {
                        framesModels.add(new FramesModel(album_frames[i]));
                    }
                    animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                    birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                    Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                    Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                    Birthday_Frame_recyclerView.setAnimation(animation);
                    Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);


                } else {
                    return;
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.transitions_menu, menu);
        // Returning true makes the inflated transitions_menu visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saving goes through checkPermissions, which records right away if storage access is
        // already granted or asks for it first.
        if (item.getItemId() == R.id.save_view_id) {
            checkPermissions();
        } else if (item.getItemId() == R.id.saved_videos_id) {
            // Opens SavedVideos with the boolean extra issavedlayout set to true; the player keeps
            // its state, and onPause pauses it while the other screen is on top.
            Intent saving = new Intent(VideoMaker.this, SavedVideos.class);
            saving.putExtra("issavedlayout", true);
            VideoMaker.this.startActivity(saving);
        }

        // true is returned for every item, including ids neither branch handles, so no menu event
        // falls through to the superclass.
        return true;
    }

    private void checkPermissions() {

        // Only READ_EXTERNAL_STORAGE is checked, but both read and write are requested with
        // request code 1, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            saveVideo();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is examined, the read permission, since it comes first in the
        // requested array. A denial does nothing: no message, and no recording.
        if (requestCode == 1) {
            // For request code 1
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveVideo();
            }
        }
    }

    /**
     * Part of IMovieTimer.MovieListener; this activity does nothing on these playback events.
     */
    @Override
    public void onMoviedPaused() {

    }

    @Override
    public void onMovieResumed() {

    }

    @Override
    public void onMovieStarted() {

    }

    @Override
    public void onMovieUpdate(int currentTime) {

    }

    @Override
    public void onMovieEnd() {

    }

    /**
     * Rebuilds photoSource from paths and a new PhotoMovie from the chosen transition, hands it to
     * the player and prepares. The player's onPrepared callback then starts playback.
     */
    private void createVideo() {

        // One SimplePhotoData per path, in the order paths holds them.
        List<PhotoData> photos = new ArrayList<>(paths.size());
        for (String path : paths) {

            photos.add(new SimplePhotoData(this, path, 2));
        }
        // An empty paths list still produces a PhotoSource, just one with no photos.
        photoSource = new PhotoSource(photos);


        // Called from onCreate after initMoviePlayer, the player already exists, so the else
        // branch below is the one taken there.
        if (photoMoviePlayer == null) {

            if (music != null) {
                photoMoviePlayer.setMusic(this, music);
            }

            if (Inmusic != null) {
                photoMoviePlayer.setMusic(this, Inmusic);
            }

            PhotoMovieType movietype = VariablesModel.getPhotoMovieType();
            if (movietype == null) {
                movietype = transitiontype;
            }
            photomovie = PhotoMovieFactory.generatePhotoMovie(photoSource, movietype);
            photoMoviePlayer.setDataSource(photomovie);
        } else {

            // Stopped before the data source is replaced so the old movie does not keep playing
            // while the new one is prepared.
            photoMoviePlayer.stop();
            // A transition stored in VariablesModel wins; only when it is null does the activity's
            // default, WINDOW, apply.
            PhotoMovieType movietype = VariablesModel.getPhotoMovieType();
            if (movietype == null) {
                movietype = transitiontype;
            }
            photomovie = PhotoMovieFactory.generatePhotoMovie(photoSource, movietype);
            photoMoviePlayer.setDataSource(photomovie);
            // music and Inmusic are passed after setDataSource(), music first, matching
            // initMoviePlayer.
            if (music != null) {
                photoMoviePlayer.setMusic(this, music);
            }
            if (Inmusic != null) {
                photoMoviePlayer.setMusic(this, Inmusic);
            }
            // The listener, loop flag and prepared callback are set again each time, and every
            // callback starts playback once prepared.
            photoMoviePlayer.setMovieListener(this);
            photoMoviePlayer.setLoop(true);
            photoMoviePlayer.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                @Override
                public void onPreparing(PhotoMoviePlayer player, float progress) {

                }

                @Override
                public void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition) {
                    VideoMaker.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            photoMoviePlayer.start();
                        }
                    });

                }

                @Override
                public void onError(PhotoMoviePlayer player) {
                    Log.d(TAG, "onError: OnPrepare Error");
                }
            });
        }

        // Shared by both branches; preparation ends in onPrepared, which starts playback, or in
        // onError, which only logs.
        photoMoviePlayer.prepare();
    }

    /**
     * Records the current slideshow, with the overlay layout as a watermark and the chosen music,
     * to a new MP4 under external storage. Progress shows in a modal dialog, and a finished
     * recording is registered, added to the saved list and offered to a share chooser.
     */
    public void saveVideo() {
        // Locking the sticker view stops further edits, so the drawing cache taken next matches
        // what gets burned into the video.
        stickerviewfortext.setLocked(true);
        stickerviewfortext.setConstrained(true);
        RelativeLayout videoView = (RelativeLayout) findViewById(R.id.frm_stick);
        // The drawing cache of frm_stick supplies a bitmap of that layout, stickers included,
        // which becomes the watermark.
        videoView.setDrawingCacheEnabled(true);
        Bitmap bitmap = videoView.getDrawingCache();
        // The preview pauses while recording; only the successful branch of onRecordFinish starts
        // it again.
        photoMoviePlayer.pause();
        // Non-cancelable horizontal dialog on a 0..100 scale, driven by onRecordProgress and
        // dismissed in both outcomes of onRecordFinish.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("saving video...");
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.show();
        // Start time, used only to log how long the recording took.
        final long start = System.currentTimeMillis();
        final PhotoMovieRecorder recorder = new PhotoMovieRecorder(VideoMaker.this);


        //Create a Folder
        String picsfilename = Util.getStringFromSP(this, Constants.UserId);
        String foldername = getResources().getString(R.string.invitelocal_name) + picsfilename;
        final File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + foldername);


        // mkdirs returns false both when the folder already exists and when creation fails; the
        // second call is a plain retry, and the code goes on to write into the folder either way.
        if (!folder.mkdirs()) {
            folder.mkdirs();
        }

        // The millisecond timestamp in the name gives each save its own file instead of
        // overwriting an earlier one.
        String videoPath1 = folder.getAbsolutePath() + "/InviteVideo" + System.currentTimeMillis() + ".mp4";

        videopath = videoPath1;

        final TextureView textureView = glTextureView;
        // Bitrate is 4,000,000 bits per second, raised to 8,000,000 when the view has more than
        // 1,500,000 pixels. A 1080 by 1080 view has 1,166,400 pixels and keeps 4,000,000, while
        // 1440 by 1440 has 2,073,600 and gets 8,000,000.
        int bitrate = 4000 * 1000;
        if (textureView.getWidth() * textureView.getHeight() > 1500 * 1000) {
            bitrate = 8000 * 1000;
        }


        // The output size is the texture view's current size, so the video has the same dimensions
        // as the on-screen preview.
        recorder.configOutput(textureView.getWidth(), textureView.getHeight(), bitrate, 30, 1, videopath);
        // A separate PhotoMovie is built from the preview's photo source, with the same transition
        // rule as createVideo, so the recorder's renderer gets its own movie object instead of the
        // one the player holds.
        PhotoMovieType movietype = VariablesModel.getPhotoMovieType();
        if (movietype == null) {
            movietype = transitiontype;
        }
        PhotoMovie photoMovie = PhotoMovieFactory.generatePhotoMovie(photomovie.getPhotoSource(), movietype);
        GLSurfaceMovieRenderer surfaceRenderer = new GLSurfaceMovieRenderer(glTextureMovieRender);
        surfaceRenderer.setPhotoMovie(photoMovie);
        surfaceRenderer.setWaterMark(bitmap, new RectF(0f, 0f, bitmap.getWidth(), bitmap.getWidth()), 1);
        // The recorder takes a file path, not a Uri. A picked track is converted with
        // UriUtil.getPath, and the cached bundled track's file: Uri path replaces it when Inmusic
        // is set.
        String path = null;
        if (music != null) {
            path = UriUtil.getPath(this, music);
            Log.d(TAG, "saveVideo: Music is not null  :" + music.getPath());
            Log.d(TAG, "saveVideo: Music is not null  :" + music.toString());
            Log.d(TAG, "saveVideo: Music is not null  :" + path);
        }

        if (Inmusic != null) {
            path = Inmusic.getPath();
            Log.d(TAG, "saveVideo: Music from InMusic " + path);
        }
        // A null or empty path skips setMusic, so the video is recorded without a music track.
        if (!TextUtils.isEmpty(path)) {
            recorder.setMusic(path);
        }

        // The data source has to be set before startRecord, since recording renders frames through
        // surfaceRenderer.
        recorder.setDataSource(surfaceRenderer);
        recorder.startRecord(new PhotoMovieRecorder.OnRecordListener() {
            @Override
            public void onRecordFinish(boolean complete) {

                try {
                    File f = new File(videopath);
                    Log.d(TAG, "File Path: " + f.getAbsolutePath());
                    MLog.i("Record", "record:" + (System.currentTimeMillis() - start));
                    if (complete) {

                        dialog.dismiss();
                        // The preview restarts only after a successful save; after a failure it
                        // stays paused until onResume starts it.
                        photoMoviePlayer.start();
                        Util.snackbar(parent_view, "Video save to path:" + f.getAbsolutePath(), VideoMaker.this.getResources().getColor(R.color.snackbar_sucess));
                        //Show Saved Video Files
                        VideoMaker.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(folder)));
                        //Share Video
                        Uri contentUri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentUri = FileProvider.getUriForFile(VideoMaker.this, "com.lorleria.provider", f);
                        } else {
                            contentUri = Uri.fromFile(f);
                        }

                        // Each saved entry pairs the first image path with the video's absolute
                        // path, so paths must not be empty here or get(0) throws, which the catch
                        // below would absorb.
                        videos_modelList.add(new Saved_videos_Model(paths.get(0), f.getAbsolutePath()));
                        VariablesModel.setSavedVideos(videos_modelList);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        // Grants the receiving app read access to the content Uri; without it, the
                        // app picked in the chooser could not open the FileProvider Uri.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                        Intent chooser = Intent.createChooser(intent, "Share this video");
                        VideoMaker.this.startActivity(chooser);
                    } else {
                        dialog.dismiss();
                        Toast.makeText(VideoMaker.this, "Video error!", Toast.LENGTH_LONG).show();
                    }
                    // Audio failures are reported separately and in both outcomes, because the
                    // video can still complete when its audio track failed.
                    if (recorder.getAudioRecordException() != null) {
                        Toast.makeText(VideoMaker.this, "record audio failed:" + recorder.getAudioRecordException().toString(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRecordProgress(int recordedFrames, int totalFrames) {
                // The float cast avoids integer division: 45 of 180 gives 25. If totalFrames is 0,
                // the float result is NaN or Infinity, which casts to 0 or Integer.MAX_VALUE.
                dialog.setProgress((int) ((float) recordedFrames / totalFrames * 100));
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are told apart by request code, and each branch also requires RESULT_OK, so a
        // cancelled picker changes nothing. A null Uri from the audio picker is ignored as well.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                // Inmusic is cleared so the picked track alone is used by createVideo,
                // initMoviePlayer and saveVideo, whose Inmusic checks would otherwise override
                // music.
                Inmusic = null;
                Log.d(TAG, "onActivityResult: " + uri.getPath());
                music = uri;
                // The current photomovie is given to the player again with the new track, then
                // prepared so onPrepared restarts playback.
                photoMoviePlayer.setMusic(VideoMaker.this, music);
                photoMoviePlayer.setDataSource(photomovie);
                photoMoviePlayer.prepare();
                photoMoviePlayer.setLoop(true);
                photoMoviePlayer.prepare();
            }
        }

        if (resultCode == RESULT_OK && requestCode == TEXT_REQUEST) {
            Bundle extras = data.getExtras();
            String text = extras.getString("TEXT");
            String typeFaceName = extras.getString("TYPEFACE_NAME");
            // Color defaults to 0, which as an ARGB int is fully transparent, when the result
            // carries no COLOR_CODE.
            int colorCode = extras.getInt("COLOR_CODE", 0);


            // The font is loaded from assets/fonts/ using the returned file name;
            // Typeface.createFromAsset throws if that asset does not exist.
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + typeFaceName);
            final TextSticker textsticker = new TextSticker(this);
            textsticker.setText(text);
            textsticker.setTextColor(colorCode);
            textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textsticker.setTypeface(tf);
            // Resized after text, color, alignment and typeface are all set, so the sticker is
            // measured with the final font and text.
            textsticker.resizeText();
            sticker_view2.addSticker(textsticker);


        }

        if (resultCode == RESULT_OK && requestCode == STICKER_RESULT) {
            // Falls back to R.drawable.flo_2 when the result has no STICKER_DRAWABLE_ID extra.
            int stickerids = data.getIntExtra("STICKER_DRAWABLE_ID", R.drawable.flo_2);
            Drawable drawable = ContextCompat.getDrawable(this, stickerids);
            sticker_view2.addSticker(new DrawableSticker(drawable));
        }
    }

    @Override
    protected void onResume() {
        // Restarts the preview whenever the activity returns to the foreground, including after
        // the picker, text and sticker screens.
        photoMoviePlayer.start();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pausing here stops playback while another screen, such as a picker or the share chooser,
        // is in front.
        photoMoviePlayer.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The player is stopped before the activity finishes, so playback does not continue once
        // the screen is gone.
        photoMoviePlayer.stop();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        // Each case shows one tool: the strip cases first hide the other panels, then build a
        // fresh adapter and show their own strip with an entry animation.
        switch (view.getId()) {
            case R.id.effects_transition:
                if (Birthday_Frame_recyclerView.getVisibility() == View.VISIBLE) {
                    Birthday_Frame_recyclerView.setVisibility(View.GONE);
                }
                if (Music_recyclerView.getVisibility() == View.VISIBLE) {
                    Music_recyclerView.setVisibility(View.GONE);
                }
                if (music_type_recyclerView.getVisibility() == View.VISIBLE) {
                    music_type_recyclerView.setVisibility(View.GONE);
                }
                if (Frames_recyclerView.getVisibility() == View.VISIBLE) {
                    Frames_recyclerView.setVisibility(View.GONE);
                }
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.filter_edit_anim);
                // A new adapter over the same seven-item list is created on every press.
                adapter = new TransitionAdapter(transitionItemsList, this);
                transitions_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                transitions_recyclerView.setAnimation(animation);
                transitions_recyclerView.setAdapter(adapter);
                transitions_recyclerView.setVisibility(View.VISIBLE);
                break;

            // Leaves the frame strip's current visibility as it is and rebuilds the category chips
            // with Birthday highlighted, whatever category was chosen before.
            case R.id.frame_id:
                if (transitions_recyclerView.getVisibility() == View.VISIBLE) {
                    transitions_recyclerView.setVisibility(View.GONE);
                }
                if (Music_recyclerView.getVisibility() == View.VISIBLE) {
                    Music_recyclerView.setVisibility(View.GONE);
                }
                if (music_type_recyclerView.getVisibility() == View.VISIBLE) {
                    music_type_recyclerView.setVisibility(View.GONE);
                }

                Animation frams_anim = AnimationUtils.loadAnimation(this, R.anim.frames_anim);
                frames_names_modelList = new ArrayList<>();
                frames_names_modelList.add(new Frames_names_model("Birthday", "" + getResources().getColor(R.color.colorAccent), "" + getResources().getColor(R.color.white), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Wedding", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Baby Shawer", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Love", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                frames_names_modelList.add(new Frames_names_model("Albums", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                // A new FramesAdapter replaces the one from showInitialFrames, so the click
                // listener has to be attached again below; the old listener stayed with the old
                // adapter.
                framesAdapter = new FramesAdapter(this, frames_names_modelList);
                Frames_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                Frames_recyclerView.setAnimation(frams_anim);
                Frames_recyclerView.setAdapter(framesAdapter);
                Frames_recyclerView.setVisibility(View.VISIBLE);

                framesAdapter.setFrameOnClickListener(new FramesAdapter.OnFrameClickListener() {
                    @Override
                    public void OnframeClickListener(int position, String item_name) {

                        frames_names_modelList.clear();
                        frames_names_modelList.add(new Frames_names_model("Birthday", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                        frames_names_modelList.add(new Frames_names_model("Wedding", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                        frames_names_modelList.add(new Frames_names_model("Baby Shawer", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                        frames_names_modelList.add(new Frames_names_model("Love", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                        frames_names_modelList.add(new Frames_names_model("Albums", "" + getResources().getColor(R.color.white), "" + getResources().getColor(R.color.colorAccent), R.mipmap.ic_launcher_round));
                        frames_names_modelList.remove(position);
                        frames_names_modelList.add(position, new Frames_names_model(item_name, "" + getResources().getColor(R.color.colorAccent), "" + getResources().getColor(R.color.white), R.mipmap.ic_launcher_round));
                        framesAdapter.notifyDataSetChanged();

                        Animation animation = null;
                        if (item_name.equals("Birthday")) {
                            framesModels.clear();
                            for (int i = 0; i < birthday_frames.length; i++) {
                                framesModels.add(new FramesModel(birthday_frames[i]));
                            }
                            animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                            birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                            Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                            Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                            Birthday_Frame_recyclerView.setAnimation(animation);
                            Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);
                        } else if (item_name.equals("Wedding")) {
                            framesModels.clear();
                            for (int i = 0; i < wedding_frames.length; i++) {
                                framesModels.add(new FramesModel(wedding_frames[i]));
                            }
                            animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                            birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                            Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                            Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                            Birthday_Frame_recyclerView.setAnimation(animation);
                            Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);

                        } else if (item_name.equals("Baby Shawer")) {
                            framesModels.clear();
                            for (int i = 0; i < babyshower_frames.length; i++) {
                                framesModels.add(new FramesModel(babyshower_frames[i]));
                            }
                            animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                            birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                            Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                            Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                            Birthday_Frame_recyclerView.setAnimation(animation);
                            Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);
                        } else if (item_name.equals("Love")) {
                            framesModels.clear();
                            for (int i = 0; i < love_frames.length; i++) {
                                framesModels.add(new FramesModel(love_frames[i]));
                            }
                            animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                            birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                            Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                            Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                            Birthday_Frame_recyclerView.setAnimation(animation);
                            Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);

                        } else if (item_name.equals("Albums")) {
                            framesModels.clear();
                            for (int i = 0; i < album_frames.length; i++) {
                                framesModels.add(new FramesModel(album_frames[i]));
                            }
                            animation = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                            birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, VideoMaker.this, true);
                            Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(VideoMaker.this, LinearLayoutManager.HORIZONTAL, false));
                            Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                            Birthday_Frame_recyclerView.setAnimation(animation);
                            Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);


                        } else {
                            return;
                        }

                    }
                });
                break;
            // Hides the transition and frame strips but leaves the track strip as it was, then
            // shows six music choices: Upload plus five categories.
            case R.id.music_id:
                if (transitions_recyclerView.getVisibility() == View.VISIBLE) {
                    transitions_recyclerView.setVisibility(View.GONE);
                }
                if (Birthday_Frame_recyclerView.getVisibility() == View.VISIBLE) {
                    Birthday_Frame_recyclerView.setVisibility(View.GONE);
                }
                if (Frames_recyclerView.getVisibility() == View.VISIBLE) {
                    Frames_recyclerView.setVisibility(View.GONE);
                }
                Animation musicanim = AnimationUtils.loadAnimation(this, R.anim.frames_anim);
                musicModelList = new ArrayList<>();
                musicModelList.add(new MusicModel(R.drawable.add, "Upload"));
                musicModelList.add(new MusicModel(R.drawable.music, "Birthday"));
                musicModelList.add(new MusicModel(R.drawable.music, "Wedding"));
                musicModelList.add(new MusicModel(R.drawable.music, "Baby shawer"));
                musicModelList.add(new MusicModel(R.drawable.music, "Love"));
                musicModelList.add(new MusicModel(R.drawable.music, "Albums"));
                musicAdapter = new MusicAdapter(this, musicModelList);
                Music_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                Music_recyclerView.setAdapter(musicAdapter);
                Music_recyclerView.setAnimation(musicanim);
                Music_recyclerView.setVisibility(View.VISIBLE);
                musicAdapter.setMusicItemSelectedListener(new MusicAdapter.OnMusicItemSelected() {
                    @Override
                    public void OnmusicItemSelectedListener(String music_name) {

                        // The case labels must match the names added to musicModelList exactly,
                        // including "Baby shawer" with a lower-case s, or no branch runs.
                        switch (music_name) {

                            // Opens the system content picker for any audio type; the chosen Uri
                            // comes back in onActivityResult under REQUEST_CODE.
                            case "Upload":
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                intent.setType("audio/*");
                                startActivityForResult(intent, REQUEST_CODE);
                                break;

                            // Each category puts one entry in the track strip and installs a new
                            // select listener that replaces the previous one. The listener plays
                            // the track fixed by its category and does not read the musicnames
                            // argument.
                            case "Birthday":

                                musicSelectList.clear();
                                musicSelectList.add(new MusicModel(R.drawable.ic_music, "Birthday_1"));
                                musicTypeAdapter.notifyDataSetChanged();
                                Animation music_anim = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                                music_type_recyclerView.setAnimation(music_anim);
                                music_type_recyclerView.setVisibility(View.VISIBLE);
                                musicTypeAdapter.setOnMusicSelectedListener(new MusicTypeAdapter.MusicTypeSelectedListener() {
                                    @Override
                                    public void musicSelect(String musicnames) {

                                        // Clearing music makes the cached Inmusic copy the only
                                        // soundtrack for the preview and for saveVideo.
                                        music = null;

                                        // Same raw birthday_01 resource that initMoviePlayer
                                        // copies at start.
                                        Uri mp3fileuri = Uri.parse("android.resource://com.lorleria/raw/" + "birthday_01");

                                        try {
                                            InputStream inputStream = getContentResolver().openInputStream(mp3fileuri);
                                            // Each selection writes a new timestamped cache file
                                            // instead of reusing an earlier copy.
                                            File tempMp3 = new File(getCacheDir(), "musicfile" + System.currentTimeMillis() + ".mp3");

                                            FileOutputStream fos = new FileOutputStream(tempMp3);

                                            byte[] buf = new byte[1024];
                                            int I;
                                            while ((I = inputStream.read(buf)) > 0) {
                                                fos.write(buf, 0, I);
                                            }
                                            fos.flush();
                                            fos.close();
                                            // Set only after a complete copy; if the copy fails,
                                            // Inmusic keeps its previous value and that track is
                                            // used again below.
                                            Inmusic = Uri.fromFile(tempMp3);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Log.d(TAG, "musicSelect: Error" + e.getMessage());
                                        }

                                        // Same restart sequence for every bundled category:
                                        // Inmusic goes to setMusic() before the movie goes to
                                        // setDataSource(), and prepare() comes last.
                                        photoMoviePlayer.stop();
                                        // Same restart sequence for every bundled category:
                                        // Inmusic goes to setMusic() before the movie goes to
                                        // setDataSource(), and prepare() comes last.
                                        photoMoviePlayer.setMusic(VideoMaker.this, Inmusic);
                                        photoMoviePlayer.setDataSource(photomovie);
                                        photoMoviePlayer.setMovieListener(VideoMaker.this);
                                        photoMoviePlayer.setLoop(true);
                                        photoMoviePlayer.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                                            @Override
                                            public void onPreparing(PhotoMoviePlayer player, float progress) {

                                            }

                                            @Override
                                            public void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition) {
                                                VideoMaker.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        photoMoviePlayer.start();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(PhotoMoviePlayer player) {

                                            }
                                        });
                                        // prepare ends in onPrepared, which restarts playback with
                                        // the new track; errors in this path are silently ignored.
                                        photoMoviePlayer.prepare();

                                    }
                                });
                                break;
                            case "Wedding":
                                // Wedding replaces the track strip's single entry with Wedding_1
                                // and installs its own select listener.
                                musicSelectList.clear();
                                musicSelectList.add(new MusicModel(R.drawable.ic_music, "Wedding_1"));
                                musicTypeAdapter.notifyDataSetChanged();
                                Animation wedding_anim = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                                music_type_recyclerView.setAnimation(wedding_anim);
                                music_type_recyclerView.setVisibility(View.VISIBLE);
                                musicTypeAdapter.setOnMusicSelectedListener(new MusicTypeAdapter.MusicTypeSelectedListener() {
                                    @Override
                                    public void musicSelect(String musicnames) {

                                        music = null;
                                        // This URI names the resource by a numeric id after the
                                        // package instead of raw/name.
                                        Uri mp3fileuri = Uri.parse("android.resource://com.lorleria/2131820553");

                                        try {
                                            InputStream inputStream = getContentResolver().openInputStream(mp3fileuri);
                                            File tempMp3 = new File(getCacheDir(), "musicfile" + System.currentTimeMillis() + ".mp3");

                                            FileOutputStream fos = new FileOutputStream(tempMp3);

                                            byte[] buf = new byte[1024];
                                            int I;
                                            while ((I = inputStream.read(buf)) > 0) {
                                                fos.write(buf, 0, I);
                                            }
                                            fos.flush();
                                            fos.close();
                                            // On a failed copy Inmusic keeps its earlier value, so
                                            // the previously selected track keeps playing after
                                            // the restart.
                                            Inmusic = Uri.fromFile(tempMp3);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Log.d(TAG, "musicSelect: Error" + e.getMessage());
                                        }

                                        // Stop, set music, set data source, register listeners,
                                        // then prepare: the same order as the birthday case.
                                        photoMoviePlayer.stop();
                                        photoMoviePlayer.setMusic(VideoMaker.this, Inmusic);
                                        photoMoviePlayer.setDataSource(photomovie);
                                        photoMoviePlayer.setMovieListener(VideoMaker.this);
                                        photoMoviePlayer.setLoop(true);
                                        photoMoviePlayer.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                                            @Override
                                            public void onPreparing(PhotoMoviePlayer player, float progress) {

                                            }

                                            @Override
                                            public void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition) {
                                                VideoMaker.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        photoMoviePlayer.start();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(PhotoMoviePlayer player) {

                                            }
                                        });
                                        photoMoviePlayer.prepare();

                                    }
                                });
                                break;
                            case "Baby shawer":
                                // Baby shower works like the cases above with the Baby_Shawer_1
                                // entry and a numeric resource URI.
                                musicSelectList.clear();
                                musicSelectList.add(new MusicModel(R.drawable.ic_music, "Baby_Shawer_1"));
                                musicTypeAdapter.notifyDataSetChanged();
                                Animation baby_anim = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                                music_type_recyclerView.setAnimation(baby_anim);
                                music_type_recyclerView.setVisibility(View.VISIBLE);
                                musicTypeAdapter.setOnMusicSelectedListener(new MusicTypeAdapter.MusicTypeSelectedListener() {
                                    @Override
                                    public void musicSelect(String musicnames) {

                                        music = null;
                                        // Another resource addressed by numeric id in place of
                                        // raw/name.
                                        Uri mp3fileuri = Uri.parse("android.resource://com.lorleria/2131820545");

                                        try {
                                            InputStream inputStream = getContentResolver().openInputStream(mp3fileuri);
                                            File tempMp3 = new File(getCacheDir(), "musicfile" + System.currentTimeMillis() + ".mp3");

                                            FileOutputStream fos = new FileOutputStream(tempMp3);

                                            byte[] buf = new byte[1024];
                                            int I;
                                            while ((I = inputStream.read(buf)) > 0) {
                                                fos.write(buf, 0, I);
                                            }
                                            fos.flush();
                                            fos.close();
                                            Inmusic = Uri.fromFile(tempMp3);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Log.d(TAG, "musicSelect: Error" + e.getMessage());
                                        }

                                        // Restart sequence with the new cached track, matching the
                                        // other categories.
                                        photoMoviePlayer.stop();
                                        photoMoviePlayer.setMusic(VideoMaker.this, Inmusic);
                                        photoMoviePlayer.setDataSource(photomovie);
                                        photoMoviePlayer.setMovieListener(VideoMaker.this);
                                        photoMoviePlayer.setLoop(true);
                                        photoMoviePlayer.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                                            @Override
                                            public void onPreparing(PhotoMoviePlayer player, float progress) {

                                            }

                                            @Override
                                            public void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition) {
                                                VideoMaker.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        photoMoviePlayer.start();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(PhotoMoviePlayer player) {

                                            }
                                        });
                                        photoMoviePlayer.prepare();

                                    }
                                });
                                break;
                            case "Love":
                                // Love works like the cases above with the Love_1 entry and a
                                // numeric resource URI.
                                musicSelectList.clear();
                                musicSelectList.add(new MusicModel(R.drawable.ic_music, "Love_1"));
                                musicTypeAdapter.notifyDataSetChanged();
                                Animation love_anim = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                                music_type_recyclerView.setAnimation(love_anim);
                                music_type_recyclerView.setVisibility(View.VISIBLE);
                                musicTypeAdapter.setOnMusicSelectedListener(new MusicTypeAdapter.MusicTypeSelectedListener() {
                                    @Override
                                    public void musicSelect(String musicnames) {

                                        music = null;
                                        // Numeric-id resource URI again, copied to cache the same
                                        // way.
                                        Uri mp3fileuri = Uri.parse("android.resource://com.lorleria/2131820551");

                                        try {
                                            InputStream inputStream = getContentResolver().openInputStream(mp3fileuri);
                                            File tempMp3 = new File(getCacheDir(), "musicfile" + System.currentTimeMillis() + ".mp3");

                                            FileOutputStream fos = new FileOutputStream(tempMp3);

                                            byte[] buf = new byte[1024];
                                            int I;
                                            while ((I = inputStream.read(buf)) > 0) {
                                                fos.write(buf, 0, I);
                                            }
                                            fos.flush();
                                            fos.close();
                                            Inmusic = Uri.fromFile(tempMp3);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Log.d(TAG, "musicSelect: Error" + e.getMessage());
                                        }

                                        // Same stop, set music, set data source and prepare order
                                        // as the other categories.
                                        photoMoviePlayer.stop();
                                        photoMoviePlayer.setMusic(VideoMaker.this, Inmusic);
                                        photoMoviePlayer.setDataSource(photomovie);
                                        photoMoviePlayer.setMovieListener(VideoMaker.this);
                                        photoMoviePlayer.setLoop(true);
                                        photoMoviePlayer.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                                            @Override
                                            public void onPreparing(PhotoMoviePlayer player, float progress) {

                                            }

                                            @Override
                                            public void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition) {
                                                VideoMaker.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        photoMoviePlayer.start();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(PhotoMoviePlayer player) {

                                            }
                                        });
                                        photoMoviePlayer.prepare();

                                    }
                                });
                                break;

                            case "Albums":
                                // Albums shows the albums_01 entry and, like the birthday case,
                                // names its raw resource directly.
                                musicSelectList.clear();
                                musicSelectList.add(new MusicModel(R.drawable.ic_music, "albums_01"));
                                musicTypeAdapter.notifyDataSetChanged();
                                Animation album_anim = AnimationUtils.loadAnimation(VideoMaker.this, R.anim.filter_edit_anim);
                                music_type_recyclerView.setAnimation(album_anim);
                                music_type_recyclerView.setVisibility(View.VISIBLE);
                                musicTypeAdapter.setOnMusicSelectedListener(new MusicTypeAdapter.MusicTypeSelectedListener() {
                                    @Override
                                    public void musicSelect(String musicnames) {

                                        music = null;
                                        // The raw resource is named albums_01, matching the entry
                                        // shown in the track strip.
                                        Uri mp3fileuri = Uri.parse("android.resource://com.lorleria/raw/" + "albums_01");

                                        try {
                                            InputStream inputStream = getContentResolver().openInputStream(mp3fileuri);
                                            File tempMp3 = new File(getCacheDir(), "musicfile" + System.currentTimeMillis() + ".mp3");

                                            FileOutputStream fos = new FileOutputStream(tempMp3);

                                            byte[] buf = new byte[1024];
                                            int I;
                                            while ((I = inputStream.read(buf)) > 0) {
                                                fos.write(buf, 0, I);
                                            }
                                            fos.flush();
                                            fos.close();
                                            Inmusic = Uri.fromFile(tempMp3);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            Log.d(TAG, "musicSelect: Error" + e.getMessage());
                                        }

                                        // Restart with the album track, in the same order as the
                                        // other categories.
                                        photoMoviePlayer.stop();
                                        photoMoviePlayer.setMusic(VideoMaker.this, Inmusic);
                                        photoMoviePlayer.setDataSource(photomovie);
                                        photoMoviePlayer.setMovieListener(VideoMaker.this);
                                        photoMoviePlayer.setLoop(true);
                                        photoMoviePlayer.setOnPreparedListener(new PhotoMoviePlayer.OnPreparedListener() {
                                            @Override
                                            public void onPreparing(PhotoMoviePlayer player, float progress) {

                                            }

                                            @Override
                                            public void onPrepared(PhotoMoviePlayer player, int durationWithoutTransition, int durationWithTransition) {
                                                VideoMaker.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        photoMoviePlayer.start();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(PhotoMoviePlayer player) {

                                            }
                                        });
                                        photoMoviePlayer.prepare();
                                    }
                                });
                                break;
                        }


                    }


                });
                break;

            case R.id.Addtext_id:
                // Opens TextActivity; the text, font and color come back in onActivityResult under
                // TEXT_REQUEST and become a TextSticker. The open panels are left as they are.
                photoMoviePlayer.onMoviedPaused();
                Intent intent = new Intent(getApplicationContext(), TextActivity.class);
                startActivityForResult(intent, TEXT_REQUEST);
                break;
            case R.id.stickets_id:
                // The chosen drawable id comes back in onActivityResult under STICKER_RESULT and
                // is added as a DrawableSticker.
                Intent stick = new Intent(this, StickersActivity.class);
                startActivityForResult(stick, STICKER_RESULT);
                break;

            case R.id.boaders_id:
                // Hides all five panels, including the transition strip, before reusing the frame
                // strip for borders.
                if (Birthday_Frame_recyclerView.getVisibility() == View.VISIBLE) {
                    Birthday_Frame_recyclerView.setVisibility(View.GONE);
                }
                if (Music_recyclerView.getVisibility() == View.VISIBLE) {
                    Music_recyclerView.setVisibility(View.GONE);
                }
                if (music_type_recyclerView.getVisibility() == View.VISIBLE) {
                    music_type_recyclerView.setVisibility(View.GONE);
                }
                if (Frames_recyclerView.getVisibility() == View.VISIBLE) {
                    Frames_recyclerView.setVisibility(View.GONE);
                }
                if (transitions_recyclerView.getVisibility() == View.VISIBLE) {
                    transitions_recyclerView.setVisibility(View.GONE);
                }


                // framesModels is refilled with the ten border drawables, replacing whatever frame
                // category it held before.
                framesModels.clear();
                for (int i = 0; i < border_frames.length; i++) {
                    framesModels.add(new FramesModel(border_frames[i]));
                }
                Animation borderanim = AnimationUtils.loadAnimation(this, R.anim.filter_edit_anim);
                // Passes false as the third argument, where the frame categories pass true, so
                // this adapter is set up differently from the frame-category ones.
                birthdayFrameAdapter = new BirthdayFrameAdapter(framesModels, this, false);
                Birthday_Frame_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                Birthday_Frame_recyclerView.setAdapter(birthdayFrameAdapter);
                Birthday_Frame_recyclerView.setAnimation(borderanim);
                Birthday_Frame_recyclerView.setVisibility(View.VISIBLE);


        }


    }

    /**
     * Replaces the borders overlay image with the drawable resource res, dropping any border shown
     * before.
     */
    public void setBorder(int res) {
        borders.setImageResource(res);
    }

}
