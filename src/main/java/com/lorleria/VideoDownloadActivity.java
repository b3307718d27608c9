/*
 * Shows one order, fetched by the id in the getMyOrdersId extra: its status, images, note,
 * filters, price breakdown and, once the order is Completed, a main video and an optional
 * complementary video. Each video can be streamed, downloaded into a folder named after the app on
 * external storage, and shared. GetMyOrders fills the getMyOrders list and derives the URLs and
 * target files that the download tasks, share buttons and local players read later, so those
 * actions depend on that response arriving first. Each video has a pair of Before/After methods
 * that switch between the remote list player and a local VideoView, depending on whether its file
 * exists. An optional order audio track plays through a lazily created MediaPlayer, and a Handler
 * runnable mirrors its position on a seek bar every second, while the rating, comment and publish
 * requests all send the stored bearer token.
 */
package com.lorleria;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kince.listvideo.player.manager.VideoPlayerManager;
import com.kince.listvideo.player.view.AbsVideoPlayerView;
import com.lorleria.LocalVideoview.FullScreenMediaController;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Songs.Song;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.adapters.FiltersAdapter;
import com.lorleria.adapters.ImagesAdapter;
import com.lorleria.adapters.MoreinformationAdapter;
import com.lorleria.models.order.getOrders.DeliveryInformation;
import com.lorleria.models.order.getOrders.GetMyOrders;

import androidx.appcompat.view.ContextThemeWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoDownloadActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Request code for the storage permission. checkPermission and checkAgain both ask with it,
     * and onRequestPermissionsResult reacts only when it gets this value back.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 123;
    private View parent_view;
    private RecyclerView recycler_view_moreinformation, recycler_view_filters;
    private EditText etDescription;
    /**
     * Holds checkPermission's answer from onCreate. True means storage writes were already
     * allowed, so the folder is created at once; false means a request is pending and the folder
     * is created later in onRequestPermissionsResult.
     */
    boolean result;
    LinearLayout costdetailslayout ,songplaylayout;
    private String getMyOrdersId;
    /**
     * urlString and complementry_urlString are copies of the video URLs taken when a download
     * button is tapped. fileN and complementry_fileN are the file names built in GetMyOrders,
     * reused to build the media-scan path after each download.
     */
    String urlString, video_url, complementry_urlString, complementry_video_url, fileN = null, complementry_fileN = null, thumbnail_url, complementry_thumbnail_url;
    /**
     * Both download tasks share downloadDialog: each task's onPreExecute replaces it with a new
     * dialog, and onPostExecute dismisses whatever dialog the field holds at that moment.
     */
    private Dialog downloadDialog, shareDialog;
    /**
     * Target files for the two videos. They are assigned only when GetMyOrders sees a Completed
     * order. The download tasks write into them, the share buttons test exists() on them and the
     * After methods play them.
     */
    private File final_video_file, complementry_final_video_file;
    /**
     * Loading dialog, shown in onCreate before the order request and dismissed by the request
     * callbacks if it is still showing.
     */
    private CustomDialog mCustomDialog;
    private RelativeLayout imagescost_layout;
    RelativeLayout default_song_lay;
    TextView nomalimagespriceold,fianalamount, discountedexpresscost, actualimagescost, normal_offer_price, nomalpriceold, actualcost, selectedcostservice;
    /**
     * Belongs to whichever download dialog was built last; onProgressUpdate in either task writes
     * to it.
     */
    private NumberProgressBar progressBar;
    private ImagesAdapter mImagesAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds full image URLs. The same list instance is given to ImagesAdapter in onCreate and
     * passed again through setImages once GetMyOrders has filled it.
     */
    private ArrayList<String> mSelectedImagesList = new ArrayList<>();
    /**
     * Default shared preferences. Only the boolean "rate" is read and written here, and it decides
     * whether back shows the review dialog.
     */
    SharedPreferences prefs;
    private LinearLayout order_layout, video_info_layout, more_info_layout;
    TextView download_video, complementry_download_video, name_text, categorie_name, orderinfo_text;
    TextView Interestedtext, service_type, edittextmore, rate_us, share_us, orderId;
    TextView save_all;
    RatingBar ratingbar;
    /**
     * Response list of GetMyOrders. Every reader uses only element 0, so code that reads it must
     * run after a successful response; save_all checks isEmpty first for that reason.
     */
    private ArrayList<GetMyOrders> getMyOrders = new ArrayList<>();
    private String access_token;
    /**
     * Remote players, used while no local file exists. After a download the matching local
     * VideoView takes their place.
     */
    private AbsVideoPlayerView videoView, complementry_videoView;
    VideoView local_videoview;
    private VideoView complementry_local_videoview;
    private FloatingActionButton share_video,complementry_share_video;
    private ImageView categorie_image;
    RelativeLayout complementary_block;
    /**
     * Set only when the order has an audio path. btnPlay passes it to playMySong, and that
     * button's layout is made visible only in the same case.
     */
    private Song selectedsong;
    private LinearLayout makepublic;
    ImageButton btnPlay;
    TextView songTotalDuration;
    TextView songCurrentPosition;
    /**
     * Null until the first play tap creates it. After that it is paused and resumed in place, and
     * released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private SeekBar songProgress;
    private RecyclerView recyclerViewImages;
    private CheckBox default_music;
    /**
     * Discounted image cost from the album branch of GetMyOrders, subtracted again in the normal
     * cost breakdown. Nothing else assigns it, so for non-album orders it stays at the default
     * 0.0.
     */
    private double imagecostamount;

    /**
     * Pauses the order's audio and the list player before anything else. Until the review dialog's
     * submit button has stored "rate" as true, back opens that dialog instead of leaving; the
     * dialog's cancel button then calls finish().
     */
    @Override
    public void onBackPressed() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        // When the shared player manager does not report that it handled back, its player is
        // stopped outright.
        if (!VideoPlayerManager.getInstance().onBackPressed()) {
            VideoPlayerManager.getInstance().stopPlayer();
        }

        if (!Boolean.valueOf(prefs.getBoolean("rate", false))) {
            showCustomDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds the views, starts the order request behind the loading dialog, sizes the four video
     * views to 16:9, checks the storage permission and wires every click handler. Handlers that
     * touch video_url, the target files or getMyOrders depend on state that only the GetMyOrders
     * callback fills in later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        imagescost_layout = findViewById(R.id.imagescost_layout);
        nomalimagespriceold = findViewById(R.id.nomalimagespriceold);
        actualimagescost = findViewById(R.id.actualimagescost);
        normal_offer_price = findViewById(R.id.normal_offer_price);
        nomalpriceold = findViewById(R.id.nomalpriceold);
        actualcost = findViewById(R.id.actualcost);
        selectedcostservice = findViewById(R.id.selectedcostservice);
        discountedexpresscost = findViewById(R.id.discountedexpresscost);
        fianalamount = findViewById(R.id.fianalamount);

        Interestedtext = findViewById(R.id.Interestedtext);
        costdetailslayout = findViewById(R.id.costdetailslayout);
        songplaylayout = findViewById(R.id.songplaylayout);
        default_song_lay = findViewById(R.id.default_song_lay);
        default_music = findViewById(R.id.default_music);
        orderinfo_text = findViewById(R.id.orderinfo_text);
        service_type = findViewById(R.id.service_type);
        edittextmore = findViewById(R.id.edittextmore);
        name_text = findViewById(R.id.name_text);
        orderId = findViewById(R.id.orderId);
        categorie_name = findViewById(R.id.categorie_name);
        categorie_image = findViewById(R.id.categorie_image);
        btnPlay = findViewById(R.id.btnPlay);
        makepublic = findViewById(R.id.makepublic);
        songTotalDuration = findViewById(R.id.songTotalDuration);
        songCurrentPosition = findViewById(R.id.songCurrentPosition);
        songProgress = findViewById(R.id.songProgress);
        videoView = findViewById(R.id.videoView);
        // The activity itself receives seek bar changes; the two colour filters tint the track and
        // the thumb with the accent colour.
        songProgress.setOnSeekBarChangeListener(this);
        songProgress.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        songProgress.getThumb().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        complementary_block = findViewById(R.id.complementary_block);

        videoView = findViewById(R.id.videoView);
        complementry_videoView = findViewById(R.id.complementry_videoView);
        complementry_local_videoview = findViewById(R.id.complementry_local_videoview);
        local_videoview = findViewById(R.id.local_videoview);
        complementry_local_videoview = findViewById(R.id.complementry_local_videoview);
        download_video = findViewById(R.id.download_video);
        complementry_download_video = findViewById(R.id.complementry_download_video);
        share_video = findViewById(R.id.share_video);
        complementry_share_video = findViewById(R.id.complementry_share_video);

        ratingbar = findViewById(R.id.ratingBar);
        save_all = findViewById(R.id.save_all);
        share_us = findViewById(R.id.share_us);
        rate_us = findViewById(R.id.rate_us);
        recyclerViewImages = findViewById(R.id.recycler_view_images);
        // The order's images appear in a grid of four columns.
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerViewImages.setHasFixedSize(true);
        recyclerViewImages.setLayoutManager(gridLayoutManager);

        order_layout = findViewById(R.id.order_layout);
        video_info_layout = findViewById(R.id.video_info_layout);
        more_info_layout = findViewById(R.id.more_info_layout);
        // Order id from the launching intent, sent to GetMyOrdersById.
        getMyOrdersId = getIntent().getStringExtra("getMyOrdersId");
        access_token = Util.getStringFromSP(VideoDownloadActivity.this, Constants.access_token);
        mCustomDialog = new CustomDialog(this);
        parent_view = findViewById(android.R.id.content);
        etDescription = findViewById(R.id.edit_comments);
        mImagesAdapter = new ImagesAdapter(VideoDownloadActivity.this, mSelectedImagesList, true);
        recyclerViewImages.setAdapter(mImagesAdapter);

        recycler_view_moreinformation = findViewById(R.id.recycler_view_moreinformation);
        recycler_view_moreinformation.setHasFixedSize(true);
        recycler_view_moreinformation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recycler_view_filters = findViewById(R.id.recycler_view_filters);
        recycler_view_filters.setHasFixedSize(true);
        recycler_view_filters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // While the comment box has focus, it asks its parent not to intercept touches, so a drag
        // scrolls the box instead of the page. Returning false leaves the touch to the EditText
        // itself.
        etDescription.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (etDescription.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Without a connection no request is made, and the page keeps only its layout defaults.
        if (Util.isOnline(VideoDownloadActivity.this, true)) {
            if (mCustomDialog != null) {
                mCustomDialog.show();
            }
            GetMyOrders();
        } else {
            Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: with a screen width of 1080, 1080 / 16 * 9 = 607.5, and adding 0.5 before the
        // int cast rounds it to 608.
        RelativeLayout.LayoutParams videoViewParams = new RelativeLayout.LayoutParams(width, (int) ((width * 1.0f / 16 * 9) + 0.5f));    // 16:9 height for the screen width
        videoView.setLayoutParams(videoViewParams);
        local_videoview.setLayoutParams(videoViewParams);
        complementry_videoView.setLayoutParams(videoViewParams);
        complementry_local_videoview.setLayoutParams(videoViewParams);

        // The folder is created now only when writes are already allowed; otherwise
        // onRequestPermissionsResult creates it after a grant.
        result = checkPermission();
        if (result) {
            checkFolder();
        }

        // A second connectivity check through the local method, with the same snackbar.
        if (!isConnectingToInternet(this)) {
            Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
        }

        // The button sits in video_info_layout, which GetMyOrders makes visible only for a
        // Completed order, the same case in which it sets video_url and final_video_file.
        // Concatenating with "" turns a null URL into the text "null".
        download_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urlString = video_url + "";
                Util.snackbar(parent_view, "Downloading", getResources().getColor(R.color.snackbar_info));
                newDownload(urlString);

            }
        });

        // Same as the main download button, for the complementary URL and
        // DownloadTask_complementry.
        complementry_download_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complementry_urlString = complementry_video_url + "";
                Util.snackbar(parent_view, "Downloading", getResources().getColor(R.color.snackbar_info));
                newDownload_complementry(complementry_urlString);

            }
        });

        // When the local file cannot be played, the view falls back to the remote player and the
        // download button is enabled again. Returning false reports the error as not handled here.
        local_videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Before_video_Download();
                return false;
            }
        });

        complementry_local_videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Before_video_Download_complementry();
                return false;
            }
        });

        // Shares only a file that is already on disk; final_video_file is assigned by GetMyOrders.
        share_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (final_video_file.exists()) {
                    shareDailog(final_video_file);
                } else {
                    Util.snackbar(parent_view, "Please Download Video to Share", getResources().getColor(R.color.snackbar_info));
                }
            }
        });

        complementry_share_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (complementry_final_video_file.exists()) {
                    shareDailog(complementry_final_video_file);
                } else {
                    Util.snackbar(parent_view, "Please Download Video to Share", getResources().getColor(R.color.snackbar_info));
                }
            }
        });

        // Starts with the play icon; playMySong swaps it to pause and back on each tap.
        btnPlay.setImageResource(android.R.drawable.ic_media_play);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    playMySong(selectedsong);
            }
        });


        // Sends the typed comment and the star rating. It needs a loaded order because
        // CommentAndRating reads the delivery id from element 0.
        save_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMyOrders.isEmpty()) {
                    // The order did not load, so there is no delivery to rate.
                    Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                } else if (Util.isOnline(VideoDownloadActivity.this, true)) {
                    CommentAndRating();
                } else {
                    Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }
            }
        });

        // Shares a store link for this package as plain text. Any exception while starting the
        // chooser is ignored.
        share_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                    String shareBody = getString(R.string.app_name) + " :\n" + "Let me recommend you this app for creating videos. Awesome Features avilable here.\n\n";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception e) {
                }
            }
        });

        // Opens this package's store page through a market: URI.
        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // A view keeps only its latest click listener, so this handler replaces the one set just
        // above; both open the same store page.
        rate_us.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // ActivityNotFoundException means no app on the device handles market: URIs; it is
                // only logged.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // Asks the server to publish the delivery; on success MakePublic changes Interestedtext to
        // "Published ".
        makepublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isOnline(VideoDownloadActivity.this, true)) {
                    try {
                        // Publishing is requested only while the delivery is private. When the
                        // order did not load, get(0) throws and the catch turns taps into no-ops.
                        if (!getMyOrders.get(0).getDeliveryInformation().get(0).getIsPublic()) {
                            MakePublic();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }

            }
        });

        // Any change puts the box back to checked, so it always ends up ticked. Calling
        // setChecked(true) inside the listener fires the listener again only when the box was
        // unchecked, and that nested call finds it already checked, so there is no loop.
        default_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                default_music.setChecked(true);
            }
        });

    }


    /**
     * Switches the main video to its downloaded state. The button is disabled and shows a done
     * icon, the remote player is hidden, and the local VideoView plays final_video_file.
     */
    private void After_video_Download() {
        download_video.setText("DOWNLOADED");
        download_video.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_all_black_24dp, 0);
        download_video.setClickable(false);
        download_video.setEnabled(false);
        videoView.setVisibility(View.GONE);
        local_videoview.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(local_videoview);
        // Parsing an absolute path gives a Uri with no scheme, which the VideoView opens as a
        // local file path.
        Uri video = Uri.parse(final_video_file.getAbsolutePath());
        // The extra "fullScreenInd" set to "y" gives a full-screen landscape window; any other
        // value or a missing extra gives portrait. Calling equals on the literal keeps a null
        // extra from throwing.
        int goFullScreen = "y".equals(getIntent().getStringExtra("fullScreenInd")) ? 1 : 0;
        if (goFullScreen != 0) {
            VideoDownloadActivity.this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        local_videoview.setVideoURI(video);
        // The controller attached to the view is a FullScreenMediaController anchored to it.
        MediaController controller = new FullScreenMediaController(this);
        controller.setAnchorView(local_videoview);
        local_videoview.setMediaController(controller);
    }

    /**
     * Does the same switch as After_video_Download for the complementary video, with its own
     * button, views and file. The fullScreenInd extra is read in the same way.
     */
    private void After_video_Download_complementry() {
        complementry_download_video.setText("DOWNLOADED");
        complementry_download_video.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_all_black_24dp, 0);
        complementry_download_video.setClickable(false);
        complementry_download_video.setEnabled(false);
        complementry_videoView.setVisibility(View.GONE);
        complementry_local_videoview.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(complementry_local_videoview);
        Uri video = Uri.parse(complementry_final_video_file.getAbsolutePath());
        int goFullScreen = "y".equals(getIntent().getStringExtra("fullScreenInd")) ? 1 : 0;
        if (goFullScreen != 0) {
            VideoDownloadActivity.this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        complementry_local_videoview.setVideoURI(video);
        MediaController controller = new FullScreenMediaController(this);
        controller.setAnchorView(complementry_local_videoview);
        complementry_local_videoview.setMediaController(controller);
    }

    /**
     * Restores the downloadable state: the button is enabled with a download icon and the remote
     * player shows video_url. It runs when the file is missing and also from the local view's
     * error listener.
     */
    private void Before_video_Download() {
        download_video.setText("DOWNLOAD");
        download_video.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download_black_24dp, 0);
        download_video.setClickable(true);
        download_video.setEnabled(true);
        local_videoview.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // The thumbnail is stretched with FIT_XY to fill the 16:9 box set in onCreate.
        videoView.bind(video_url, "");
        videoView.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**
     * Complementary counterpart of Before_video_Download, binding complementry_video_url.
     */
    private void Before_video_Download_complementry() {
        complementry_download_video.setText("DOWNLOAD");
        complementry_download_video.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_file_download_black_24dp, 0);
        complementry_download_video.setClickable(true);
        complementry_download_video.setEnabled(true);
        complementry_local_videoview.setVisibility(View.GONE);
        complementry_videoView.setVisibility(View.VISIBLE);
        complementry_videoView.bind(complementry_video_url, "");
        complementry_videoView.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Posts a JSON body with "comment" and "rating", for example {"comment":"Nice","rating":4.5},
     * for the delivery id of element 0. HTTP 500 shows the server's message and other failures
     * show a generic text. A network failure is only logged, so the user sees no snackbar.
     */
    private void CommentAndRating() {
        JsonObject params = new JsonObject();
        params.addProperty("comment", etDescription.getText().toString() + "");
        params.addProperty("rating", ratingbar.getRating());
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.CommentAndRating(getMyOrders.get(0).getDeliveryInformation().get(0).getId(), params, "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    Util.snackbar(parent_view, "Rating Saved", getResources().getColor(R.color.snackbar_sucess));
                } else {
                    if (response.code() == 500) {
                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("response", "Getting response from server : " + t);
            }
        });

    }

    /**
     * Builds the Song that playMySong plays. Only the data field carries the given URL, which
     * playMySong parses into the MediaPlayer's Uri; the other fields are set from constants.
     * Errors from setDataSource are swallowed, and nothing is read back from the retriever.
     */
    private Song SetToSong(String path) {
        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
        try {
            metaRetriver.setDataSource(path);
        } catch (Exception e) {
        }

        Song song = new Song();
        song.setId("0");

        song.setArtist(2 + "");
        song.setTitle(7 + "");
        song.setData(path + "");
        song.setDisplayName("Your Selected Audio");
        song.setDuration(9 + "");
        song.setPlaying(false);
        return song;

    }

    /**
     * Fetches the order by getMyOrdersId and fills the whole screen from element 0 of the
     * response. A Completed order also sets the four backend URLs, the two file names and target
     * files, then checks local files to choose between local and remote players. The later
     * sections fill status, images, audio, note, filters and prices; the sections wrapped in
     * try/catch hide or blank their own block when something inside them throws, such as a null
     * field.
     */
    private void GetMyOrders() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ArrayList<GetMyOrders>> call = apiService.GetMyOrdersById(getMyOrdersId, "Bearer " + access_token);
        call.enqueue(new Callback<ArrayList<GetMyOrders>>() {
            @Override
            public void onResponse(Call<ArrayList<GetMyOrders>> call, Response<ArrayList<GetMyOrders>> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                // The list is cleared before the success check, so after an unsuccessful response
                // it stays empty; the save_all handler relies on that.
                getMyOrders.clear();
                if (response.isSuccessful()) {
                    getMyOrders.addAll(response.body());
                    // Only a Completed order has delivery files. For any other status the video
                    // area is hidden and the video URLs and target files stay unset.
                    if (getMyOrders.get(0).getOrderStatus().equals("Completed")) {
                        video_info_layout.setVisibility(View.VISIBLE);
                        DeliveryInformation information = getMyOrders.get(0).getDeliveryInformation().get(0);
                        // Each server path is appended to the same base URL. A path returned as
                        // null becomes the text "null" here.
                        video_url = "https://app-backend.example/" + information.getDeliveryFile();
                        complementry_video_url = "https://app-backend.example/" + information.getComplementaryFile();
                        thumbnail_url = "https://app-backend.example/" + information.getDeliveryThumbnailFile();
                        complementry_thumbnail_url = "https://app-backend.example/" + information.getComplementaryThumbnailFile();
                        // Example: order id 42 with category "Wedding" gives "42Wedding.mp4" and
                        // "42Wedding_Complementary.mp4", both inside the app-named folder that
                        // checkFolder creates.
                        fileN = getMyOrders.get(0).getId() + getMyOrders.get(0).getCategoryName() + ".mp4";
                        complementry_fileN = getMyOrders.get(0).getId() + getMyOrders.get(0).getCategoryName() + "_Complementary.mp4";
                        final_video_file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name), fileN);
                        complementry_final_video_file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name), complementry_fileN);
                        // This must run after the target files are assigned, because it tests them
                        // with exists() to choose the local or the remote player.
                        check_video_inlocalfile();
                        check_video_inlocalfile_complementary();
                        // The thumbnails go into the remote players' thumb views, which are
                        // visible only while the remote player is shown.
                        Glide.with(VideoDownloadActivity.this).load(thumbnail_url).into(videoView.getThumbImageView());
                        Glide.with(VideoDownloadActivity.this).load(complementry_thumbnail_url).into(complementry_videoView.getThumbImageView());

                        try {
                            // The block is hidden only when both the complementary file and its
                            // URL are the literal text "null". A real value in either shows it,
                            // and any exception, such as from a null field, hides it.
                            if (information.getComplementaryFile().equals("null") && information.getComplementaryFileUrl().equals("null")) {
                                complementary_block.setVisibility(View.GONE);
                            } else {
                                complementary_block.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            complementary_block.setVisibility(View.GONE);
                        }
                    } else {
                        video_info_layout.setVisibility(View.GONE);
                    }
                    categorie_name.setText(getMyOrders.get(0).getCategoryName() + "");
                    orderId.setText("Order Id : #ORD" + getMyOrders.get(0).getId());
                    name_text.setText(getMyOrders.get(0).getTemplateName() + "");


                    // These options apply to every later load through this request manager: the
                    // placeholder and error images are default_error, and both source and resized
                    // images are cached on disk.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
                    options.placeholder(R.drawable.default_error);
                    options.error(R.drawable.default_error);
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    RequestManager requestManager = Glide.with(VideoDownloadActivity.this);
                    requestManager.setDefaultRequestOptions(options);

                    String categorie_image = "https://app-backend.example/" + getMyOrders.get(0).getCategoryImage();
                    requestManager.load(categorie_image).into(VideoDownloadActivity.this.categorie_image);

                    // The server status "New" is shown as "Placed"; any other status is shown as
                    // it is.
                    if (getMyOrders.get(0).getOrderStatus().equals("New")) {
                        orderinfo_text.setText("Order Status : Placed");
                    } else {
                        orderinfo_text.setText("Order Status : " + getMyOrders.get(0).getOrderStatus());
                    }

                    // Image paths are turned into full URLs and appended to the list shared with
                    // the adapter, and then the adapter is refreshed.
                    for (int i = 0; i < getMyOrders.get(0).getOrderImages().size(); i++) {
                        String image = "https://app-backend.example/" + getMyOrders.get(0).getOrderImages().get(i).getImagePath();
                        mSelectedImagesList.add(image);
                    }
                    mImagesAdapter.setImages(mSelectedImagesList);

                    try {
                        // An audio path that is the text "null" shows the default-song layout
                        // instead of the player. A null path throws NullPointerException, which
                        // gets the same result.
                        if (!getMyOrders.get(0).getAudioFilePath().equals("null")) {
                            songplaylayout.setVisibility(View.VISIBLE);
                            default_song_lay.setVisibility(View.GONE);

                            // selectedsong is set only here, so the play button is usable only for
                            // orders with audio.
                            selectedsong = SetToSong("https://app-backend.example/" + getMyOrders.get(0).getAudioFilePath());
                        }else {
                            default_song_lay.setVisibility(View.VISIBLE);
                            songplaylayout.setVisibility(View.GONE);
                        }
                    }catch (NullPointerException e){
                        default_song_lay.setVisibility(View.VISIBLE);
                        songplaylayout.setVisibility(View.GONE);
                    }


                    MoreinformationAdapter moreinformationAdapter = new MoreinformationAdapter(VideoDownloadActivity.this, getMyOrders.get(0).getOrderSlideTextInfo(), true);
                    recycler_view_moreinformation.setAdapter(moreinformationAdapter);

                    // trim() makes a note of only spaces count as empty, and the note view is then
                    // hidden.
                    if (getMyOrders.get(0).getNote().trim().equals("")) {
                        edittextmore.setVisibility(View.GONE);
                    } else {
                        edittextmore.setText("" + getMyOrders.get(0).getNote());
                    }

                    FiltersAdapter filtersAdapter = new FiltersAdapter(VideoDownloadActivity.this, getMyOrders.get(0).getFilters(), true);
                    recycler_view_filters.setAdapter(filtersAdapter);

                    try {
                        // A costing name containing "Express" selects the Express text; a missing
                        // costing throws, and both service views are then blanked and hidden.
                        service_type.setText("" + getMyOrders.get(0).getCostingDetails().getCosting().getName());
                        if (getMyOrders.get(0).getCostingDetails().getCosting().getName().contains("Express")) {
                            selectedcostservice.setText(" You chose Express service  ");
                        } else {
                            selectedcostservice.setText(" You chose Normal service  ");
                        }
                    } catch (Exception e) {
                        service_type.setText("");
                        selectedcostservice.setText("");
                        service_type.setVisibility(View.GONE);
                        selectedcostservice.setVisibility(View.GONE);
                    }

                    // Album orders get an image cost tier. The loop takes the first tier, in
                    // sorted order, whose image count is at least the number of order images. With
                    // tiers for 10, 20 and 30 images in that order and 15 images, index becomes 1;
                    // if no tier is large enough, index stays 0.
                    if (getMyOrders.get(0).getIsAlbumTemplate()) { //Album Credit details
                        int index = 0;
                        // Sorting in place uses the natural ordering of the tier objects, and that
                        // decides which tier the loop meets first.
                        Collections.sort(getMyOrders.get(0).getCostingDetails().getImageCosting());
                        for (int i = 0; i < getMyOrders.get(0).getCostingDetails().getImageCosting().size(); i++) {
                            if (getMyOrders.get(0).getOrderImages().size() <= getMyOrders.get(0).getCostingDetails().getImageCosting().get(i).getImageCount()) {
                                index = i;
                                break;
                            }
                        }

                        imagescost_layout.setVisibility(View.VISIBLE);
                        // Discount on the image cost, then the cost after the discount
                        imagecostamount = getMyOrders.get(0).getCostingDetails().getImageCosting().get(index).getCost() / 100.0 * getMyOrders.get(0).getCostingDetails().getImageCosting().get(index).getOfferInPercentage();
                        // Example: cost 500 with a 20 percent offer gives a discount of 500 /
                        // 100.0 * 20 = 100, so imagecostamount becomes 400.
                        imagecostamount = getMyOrders.get(0).getCostingDetails().getImageCosting().get(index).getCost() - imagecostamount;

                        // A 100 percent offer forces the cost to exactly zero and hides the old
                        // price. INVISIBLE keeps the old price's space in the layout.
                        if (getMyOrders.get(0).getCostingDetails().getImageCosting().get(index).getOfferInPercentage() == 100) {
                            imagecostamount = 0.000;
                            nomalimagespriceold.setVisibility(View.INVISIBLE);
                            actualimagescost.setText("₹" + Constants.costround.format(imagecostamount));
                        }
                        actualimagescost.setText("₹" + Constants.costround.format(imagecostamount));
                        // The struck-through price is the raw tier cost before the discount.
                        nomalimagespriceold.setText("₹" + getMyOrders.get(0).getCostingDetails().getImageCosting().get(index).getCost());
                        Util.strikeThroughText(nomalimagespriceold);
                    } else {
                        imagescost_layout.setVisibility(View.GONE);
                    }


                    try {       //Normal Credit details
                        // Discount on the template cost
                        double expresstotal = getMyOrders.get(0).getCostingDetails().getCosting().getTemplateCost() / 100.0 * getMyOrders.get(0).getCostingDetails().getCosting().getTemplateOffer();
                        // Template cost after the discount
                        expresstotal = getMyOrders.get(0).getCostingDetails().getCosting().getTemplateCost() - expresstotal;
                        // Example: a template cost of 1000 with a 10 percent offer leaves 900,
                        // printed through Constants.costround.
                        actualcost.setText("₹" + Constants.costround.format(expresstotal));
                        // Rest of the grand total after template and image cost
                        double changed = getMyOrders.get(0).getCostingDetails().getGrandTotal() - expresstotal - imagecostamount;
                        // Example: a grand total of 1400 minus 900 and an image cost of 400 gives
                        // 100. It is concatenated without costround, so it prints as "₹100.0".
                        discountedexpresscost.setText("₹" + changed);
                        // Template cost before the discount
                        nomalpriceold.setText("₹" + getMyOrders.get(0).getCostingDetails().getCosting().getTemplateCost());
                        Util.strikeThroughText(nomalpriceold);
                        // The struck old price is shown only when there is an offer.
                        if (getMyOrders.get(0).getCostingDetails().getCosting().getTemplateOffer() > 0) {
                            nomalpriceold.setVisibility(View.VISIBLE);
                        } else {
                            nomalpriceold.setVisibility(View.INVISIBLE);
                        }
                        normal_offer_price.setText("Offer " + getMyOrders.get(0).getCostingDetails().getCosting().getTemplateOffer() + "%");
                        fianalamount.setText("₹" + getMyOrders.get(0).getCostingDetails().getGrandTotal());

                        // A free order shows "Free" for the template, puts the whole grand total
                        // in the remaining-cost line, hides the offer label and colours the old
                        // price with the accent colour.
                        if (getMyOrders.get(0).getIsFreeOrder()) {
                            normal_offer_price.setVisibility(View.GONE);
                            actualcost.setText(" Free ");
                            discountedexpresscost.setText("₹" + getMyOrders.get(0).getCostingDetails().getGrandTotal());
                            nomalpriceold.setTextColor(getResources().getColor(R.color.colorAccent));
                        } else {
                            if (getMyOrders.get(0).getCostingDetails().getCosting().getTemplateOffer() > 0) {
                                normal_offer_price.setVisibility(View.VISIBLE);
                            } else {
                                normal_offer_price.setVisibility(View.GONE);
                            }
                            fianalamount.setText("₹" + getMyOrders.get(0).getCostingDetails().getGrandTotal());
                        }

                    } catch (Exception e) {
                        // Any missing costing field hides the whole price breakdown.
                        costdetailslayout.setVisibility(View.GONE);
                    }
                    try {
                        // Shows the same publish flag that the makepublic handler checks before it
                        // sends MakePublic.
                        if (getMyOrders.get(0).getDeliveryInformation().get(0).getIsPublic()) {
                            Interestedtext.setText("Published ");
                        } else {
                            Interestedtext.setText("Yes, I am ");
                        }
                        // A stored comment that is the text "null" leaves the box empty. A rating
                        // is restored only when it is above zero, so the bar keeps its default
                        // otherwise.
                        if (!getMyOrders.get(0).getDeliveryInformation().get(0).getComment().equals("null")) {
                            etDescription.setText("" + getMyOrders.get(0).getDeliveryInformation().get(0).getComment());
                        }

                        if (getMyOrders.get(0).getDeliveryInformation().get(0).getRating() > 0) {
                            ratingbar.setRating(getMyOrders.get(0).getDeliveryInformation().get(0).getRating());
                        }
                    } catch (Exception e) {
                    }

                } else {
                    // Only HTTP 500 shows the server's own message; every other failed status gets
                    // the generic text.
                    if (response.code() == 500) {
                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetMyOrders>> call, Throwable t) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                Log.d("response", "Getting response from server : " + t);
                Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
            }
        });
    }

    /**
     * Asks the server to make the delivery of element 0 public. A success only changes the label
     * text and does not refresh getMyOrders, so the loaded delivery's public flag stays unchanged
     * until the order is fetched again. Failures are reported as in CommentAndRating, and a
     * network failure is only logged.
     */
    private void MakePublic() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.MakePublic(getMyOrders.get(0).getDeliveryInformation().get(0).getId(), "Bearer " + access_token);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (mCustomDialog != null && mCustomDialog.isShowing()) {
                    mCustomDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    Interestedtext.setText("Published ");
                } else {
                    if (response.code() == 500) {
                        Util.snackbar(parent_view, "" + response.message(), getResources().getColor(R.color.snackbar_failure));
                    } else {
                        Util.snackbar(parent_view, "Unable to Process Request...", getResources().getColor(R.color.snackbar_failure));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("response", "Getting response from server : " + t);
            }
        });
    }


    /**
     * Chooses the player for the main video: an existing file gets the local view, moved to the
     * 2000 ms mark before anything plays; otherwise the remote player and the download button are
     * set up.
     */
    private void check_video_inlocalfile() {
        if (final_video_file.exists()) {
            After_video_Download();
            local_videoview.seekTo(2000);
        } else {
            Before_video_Download();
        }
    }

    /**
     * Complementary counterpart of check_video_inlocalfile, using complementry_final_video_file.
     */
    private void check_video_inlocalfile_complementary() {
        if (complementry_final_video_file.exists()) {
            After_video_Download_complementry();
            complementry_local_videoview.seekTo(2000);
        } else {
            Before_video_Download_complementry();
        }
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so in that case the result is
     * false rather than an exception.
     */
    public boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /*Video downloading*/
    public void newDownload(String newdownloadK) {
        // An AsyncTask runs only once, so each tap builds a new task.
        new DownloadTask(VideoDownloadActivity.this).execute(newdownloadK);
    }

    /**
     * Downloads the URL it is given into final_video_file while a progress dialog and a partial
     * wake lock are held. doInBackground returns null on success or when cancelled, and an error
     * text otherwise; onPostExecute turns that into the downloaded state or an error snackbar.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {

        /**
         * Used only to reach the power service in onPreExecute.
         */
        private Context context;
        /**
         * Acquired in onPreExecute and released in onPostExecute, or in onCancelled when the task
         * was cancelled.
         */
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask(Context context) {
            this.context = context;
        }

        /**
         * Streams the response body into final_video_file in 4096-byte chunks. The outer file
         * field is read on this worker thread, so it must not change while the task runs.
         */
        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(final_video_file);
                // Bytes are copied in 4096-byte chunks, and only the count actually read is
                // written each time.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop when the dialog's cancel button was pressed
                    if (isCancelled()) {
                        // Closing the input here and returning null ends the copy; the finally
                        // block still closes the output and disconnects.
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0)
                        // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // A download broken off halfway leaves no file that would pass for the video.
                if (output != null)
                    final_video_file.delete();
                return e.toString();
            } finally {
                // Runs on every exit, including the early returns, so the streams are closed and
                // the connection is released each time.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        /**
         * Runs on the main thread before the worker starts. A partial wake lock keeps the CPU
         * running if the screen turns off, and the progress dialog shows where the file is being
         * written.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();


            // Create custom dialog object
            downloadDialog = new Dialog(VideoDownloadActivity.this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.progress_dialog);
            Window window = downloadDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView cancel_btn = downloadDialog.findViewById(R.id.cancel_btn);
            TextView downloading_filepath = downloadDialog.findViewById(R.id.downloading_filepath);
            downloading_filepath.setText("File Location : " + final_video_file.getAbsolutePath());
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancel(true) marks the task cancelled and interrupts the worker; the copy
                    // loop sees isCancelled() on its next chunk. The file is then deleted so no
                    // partial video remains.
                    cancel(true);
                    downloadDialog.dismiss();
                    try {
                        final_video_file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // The dialog cannot be closed with back or an outside touch, so only the cancel button
            // or the end of the download closes it.
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            progressBar = downloadDialog.findViewById(R.id.number_progress_bar);
            // Update the progress bar
            progressBar.setProgress(0);
            progressBar.setMax(100);
            downloadDialog.show();

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Runs on the main thread with the percentage sent by publishProgress.
            progressBar.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled(String result) {
            // A cancelled task skips onPostExecute, so the wake lock is released here.
            mWakeLock.release();
        }

        /**
         * A null result means the file is complete, so the local view is set up and started at
         * once. The media scan runs on success and on error alike; its path is built from fileN in
         * the same folder as final_video_file.
         */
        @Override
        protected void onPostExecute(String result) {
            mWakeLock.release();
            downloadDialog.dismiss();
            if (result != null) {
                Util.snackbar(parent_view, "Download error: " + result, getResources().getColor(R.color.snackbar_failure));
            } else {
                After_video_Download();
                local_videoview.start();
                Util.snackbar(parent_view, "File downloaded", getResources().getColor(R.color.snackbar_sucess));

            }
            //forcefullscan after download
            MediaScannerConnection.scanFile(VideoDownloadActivity.this,
                    new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fileN}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
    }

    /*Video downloading*/
    public void newDownload_complementry(String newdownloadK) {
        // Starts a new complementary download for the given URL.
        new DownloadTask_complementry(VideoDownloadActivity.this).execute(newdownloadK);
    }

    /**
     * Same flow as DownloadTask, but it writes complementry_final_video_file, switches the
     * complementary views on success and scans complementry_fileN.
     */
    public class DownloadTask_complementry extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock mWakeLock;

        public DownloadTask_complementry(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(complementry_final_video_file);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop when the dialog's cancel button was pressed
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0)
                        // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // output is non-null only after the file was opened, so only a file that was
                // actually started gets deleted.
                if (output != null)
                    complementry_final_video_file.delete();
                return e.toString();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();

            // Create custom dialog object
            downloadDialog = new Dialog(VideoDownloadActivity.this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.progress_dialog);
            Window window = downloadDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView cancel_btn = downloadDialog.findViewById(R.id.cancel_btn);
            TextView downloading_filepath = downloadDialog.findViewById(R.id.downloading_filepath);
            downloading_filepath.setText("File Location : " + complementry_final_video_file.getAbsolutePath());
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the task cancelled, closes the dialog and removes the partly written
                    // complementary file.
                    cancel(true);
                    downloadDialog.dismiss();
                    try {
                        complementry_final_video_file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);

            progressBar = downloadDialog.findViewById(R.id.number_progress_bar);
            // Update the progress bar
            progressBar.setProgress(0);
            progressBar.setMax(100);
            downloadDialog.show();

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressBar.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled(String result) {
            // A cancelled task skips onPostExecute, so the wake lock is released here.
            mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result means success and the complementary video starts playing; any other
            // result is shown as an error text.
            mWakeLock.release();
            downloadDialog.dismiss();
            if (result != null) {
                Util.snackbar(parent_view, "Download error: " + result, getResources().getColor(R.color.snackbar_failure));
            } else {
                After_video_Download_complementry();
                complementry_local_videoview.start();
                Util.snackbar(parent_view, "File downloaded", getResources().getColor(R.color.snackbar_sucess));

            }

            //forcefullscan after download
            MediaScannerConnection.scanFile(VideoDownloadActivity.this,
                    new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + complementry_fileN}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
    }

    /**
     * The parameter shadows the field of the same name, so the dialog acts on whichever file the
     * caller passes. The share button hands its path to share() without closing the dialog; only
     * the cancel button dismisses it.
     */
    private void shareDailog(final File final_video_file) {
        // Create custom dialog object
        shareDialog = new Dialog(VideoDownloadActivity.this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.share_dialog);
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView cancel_btn = shareDialog.findViewById(R.id.cancel_btn);
        TextView share_btn = shareDialog.findViewById(R.id.share_btn);
        TextView final_video_file1 = shareDialog.findViewById(R.id.downloading_filepath);
        final_video_file1.setText("File Location : " + final_video_file.getAbsolutePath());
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(final_video_file.getAbsolutePath());
            }
        });
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.show();
    }

    /**
     * Only this activity's storage request code is handled here. A grant creates the folder and a
     * denial asks again, unless the user chose not to be asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE: {
                // grantResults can be empty when the request was interrupted, hence the length
                // check before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkFolder(); //Folder Created
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    checkAgain();
                }
                return;
            }
        }
    }

    /**
     * Shows a rationale dialog whose Yes button asks again, or asks directly when no rationale is
     * due. onRequestPermissionsResult calls it only when a rationale is due, so on that path the
     * dialog branch runs.
     */
    public void checkAgain() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setCancelable(true);
            alertBuilder.setTitle("Permission necessary");
            alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
            alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(VideoDownloadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        } else {
            ActivityCompat.requestPermissions(VideoDownloadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
        }
    }

    /**
     * Below API 23 the permission is granted at install, so true is returned. From API 23 on it
     * returns true only when already granted; otherwise it starts a request, after a rationale
     * dialog when one is due, and returns false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(VideoDownloadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Creates the app-named folder under external storage. mkdir creates only the last directory,
     * and the log line is written whenever the folder exists afterwards, whether it is new or old.
     */
    public void checkFolder() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
        File dir = new File(path);
        boolean isDirectoryCreated = dir.exists();

        if (!isDirectoryCreated) {
            isDirectoryCreated = dir.mkdir();
        }

        if (isDirectoryCreated) {
            Log.d("Folder", "Already Created");
        }
    }

    /**
     * Sends the video as a content Uri from FileProvider together with a store link. getUriForFile
     * needs a provider declared with the authority "<package>.fileprovider" that covers this path,
     * otherwise it throws. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
     * the application context.
     */
    public void share(String path) {
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, "" + getApplicationContext().getResources().getString(R.string.app_name));
        share.setType("video/*");
        String authority = getApplicationContext().getApplicationContext().getPackageName();
        File localFile = new File(path);
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), authority + ".fileprovider", localFile));
        String market = "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName();
        String text = getApplicationContext().getResources().getString(R.string.app_name) + ":\n";
        share.putExtra(Intent.EXTRA_TEXT, text + "You can also create your own Videos using this app--\n\n" + market);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(share);
    }

    /**
     * Review prompt shown by onBackPressed. The cancel button closes the activity; the submit
     * button opens the store page and stores "rate" as true, so later back presses leave directly,
     * but it leaves the dialog and the activity open.
     */
    private void showCustomDialog() {

        final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.add_review);
        dialog.setCancelable(true);

        // The copied attributes, set to wrap content, are applied to the window after show().
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes the activity behind the dialog, and the dialog is then
                // dismissed.
                finish();
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // apply() writes the flag in the background; onBackPressed reads it on the next
                // press.
                prefs.edit().putBoolean("rate", true).apply();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses both the list player and the audio player when the activity leaves the
        // foreground.
        VideoPlayerManager.getInstance().pausePlayer();
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared list player and the audio player. The progress runnable may still
        // fire once more, and its catch then stops the loop.
        VideoPlayerManager.getInstance().release();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }
    //---------MediaPlayer-----

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases any current player and clears it to null, so playMySong creates a new one and
     * playback starts from the beginning.
     */
    public void playRandomSong() {
        selectedsong.setPlaying(false);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        playMySong(selectedsong);
    }

    /**
     * Every second it shows the current position and sets the bar. The position is passed as
     * getSongProgress's second argument and the duration as its first, so the bar shows position *
     * 100 / duration: 30,000 ms of 120,000 gives 25. Any exception, such as from a released player
     * or a zero duration, skips the repost and ends the loop.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                int totalDuration = mMediaPlayer.getCurrentPosition();
                int currentDuration = mMediaPlayer.getDuration();
                songCurrentPosition.setText(milliSecondsToTimer(String.valueOf(totalDuration)));
                songProgress.setProgress(getSongProgress(currentDuration, totalDuration));
                mHandler.postDelayed(this, 1000);
            } catch (Exception e) {

            }
        }
    };

    /**
     * Created with the activity on the main thread, so the runnable updates views on that thread.
     */
    Handler mHandler = new Handler();

    /**
     * Integer percentage of the second argument over the first; a zero first argument throws
     * ArithmeticException. currentDuration * 100 stays within int range while it is below
     * 21,474,836.
     */
    private int getSongProgress(int totalDuration, int currentDuration) {
        return (((currentDuration * 100) / totalDuration));
    }

    /**
     * Maps a bar value back to milliseconds: 50 on a 120,000 ms track gives 60,000.
     */
    private int getTimeFromProgress(int progress, int total) {
        return progress * total / 100;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {}

    public void onStopTrackingTouch(SeekBar seekBar) {}

    /**
     * Seeks only for changes made by the user. Progress set by the runnable also calls this
     * method, and seeking on those changes would feed back into playback.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(getTimeFromProgress(seekBar.getProgress(), mMediaPlayer.getDuration()));
            }
        }
    }

    /**
     * Formats a number of milliseconds as hours:minutes:seconds, adding a leading zero to each
     * part below 10. Example: "3725000" gives 1 h, 2 min and 5 s, so "01:02:05". Hours of 10 or
     * more print as they are, and text that is not an int throws NumberFormatException.
     */
    private String milliSecondsToTimer(String milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String hoursString = "";
        String minutesString = "";
        long hours = 0;
        int minutes = 0;
        int seconds = 0;
        // Convert total duration into time
        long milliseconds_ = Integer.parseInt(milliseconds);
        hours = milliseconds_ / 3600000;
        minutes = (int) ((milliseconds_ % (1000 * 60 * 60)) / (1000 * 60));
        // The second modulo by an hour has no effect, because a remainder of a minute is already
        // below one hour.
        seconds = (int) (((milliseconds_ % (60 * 1000)) % (1000 * 60 * 60)) / 1000);

        if (hours < 10) {
            hoursString = "" + "0";
        }
        // Prepending 0 to minutes if it is one digit
        if (minutes < 10) {
            minutesString = "" + "0";
        }
        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "" + "0";
        }
        finalTimerString = hoursString + hours + ":" + minutesString + minutes + ":" + secondsString + seconds;
        // return timer string
        return finalTimerString;
    }

    /**
     * Has three states: with no player it creates one from the song's data Uri, starts it, shows
     * the total and starts the progress loop; a playing player is paused; a paused one resumes.
     * MediaPlayer.create returns null when the source cannot be prepared, and the tap then ends
     * with a snackbar.
     */
    private void playMySong(Song song) {
        song.setPlaying(true);
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(song.getData()));
            if (mMediaPlayer == null) {
                song.setPlaying(false);
                Util.snackbar(parent_view, "Unable to play this song", getResources().getColor(R.color.snackbar_failure));
                return;
            }
            mMediaPlayer.start();
            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
            songTotalDuration.setText("" + milliSecondsToTimer(song.getDuration()));
            upfiltersSongProgress();
        } else if (mMediaPlayer.isPlaying()) {
            song.setPlaying(false);
            mMediaPlayer.pause();
            btnPlay.setImageResource(android.R.drawable.ic_media_play);
        } else {
            song.setPlaying(true);
            mMediaPlayer.start();
            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /**
     * Schedules the first tick one second ahead; from then on the runnable reposts itself, so the
     * loop keeps running across pauses and resumes.
     */
    private void upfiltersSongProgress() {
        mHandler.postDelayed(runnable, 1000);
    }

}
