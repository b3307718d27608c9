/*
 * Lists the user's saved .mp4 videos in a two-column grid and lets the user play, share or delete
 * each one, or open a photo picker to start a new local creation. onCreate only binds views and
 * uses an intent extra to pick which of two panels is shown. The folder scan runs on every
 * onResume through checkPermissions: once read access is granted it calls getFiles and then check,
 * and otherwise it requests access a single time. check either shows the empty placeholder or
 * builds the adapter over savedVideosList. The play, share and delete callbacks all read that same
 * list by adapter position.
 */
package com.lorleria.LocalVideo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Adapters.SavedVideosAdapter;
import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.Models.Saved_videos_Model;
import com.lorleria.R;
import com.lorleria.Tools;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedVideos extends AppCompatActivity {
    public static final String TAG = "SAVEDTAG";
    private View parent_view;
    NestedScrollView staticoptionslayput;
    RelativeLayout savedvideoslayput;

    private CardView card_view, create_locally;
    RecyclerView savedVideosrecyclerView;
    SavedVideosAdapter videosAdapter;
    /**
     * Replaced by a fresh list on each getFiles call, and null before the first scan, which check
     * treats the same as empty.
     */
    List<Saved_videos_Model> savedVideosList;
    RelativeLayout orders_empty_layout;
    /**
     * Holds the player from the most recently opened playback dialog; its prepared listener reads
     * the duration from here.
     */
    VideoView videoView;
    // Set once the storage prompt was shown, so a resume after a denial does not ask again.
    boolean permissionAsked;

    /**
     * Runs on each resume, so access granted later in the system settings takes effect when the
     * user comes back. When access is missing and was already requested, nothing happens and the
     * screen keeps its previous state.
     */
    private void checkPermissions() {

        // Only read access is checked here, although the request below asks for write access as
        // well.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            // You can use the API that requires the permission.
            getFiles();

            // Must follow getFiles, because check reads the list that getFiles has just rebuilt.
            check();

        } else if (!permissionAsked) {
            // The result arrives in onRequestPermissionsResult.
            permissionAsked = true;
            // Request code 1 is the value onRequestPermissionsResult matches against.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    1);

        }

    }

    /**
     * The folder path is the external storage root, then "/", then a string resource and the
     * stored user id joined with no separator. For example, a resource "Videos" and id "42" give
     * the folder "Videos42".
     */
    private void getFiles() {

        savedVideosList = new ArrayList<>();

        String devMobile = Util.getStringFromSP(SavedVideos.this, Constants.UserId);

        // Collect the saved .mp4 videos from the user's external directory for the saved videos list
        File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.invitelocal_name) + devMobile);
        // listFiles returns null when the folder is missing or is not a directory, and the list
        // then stays empty.
        File[] list = root.listFiles();

        if (list !=null) {

            for (int i = 0; i < list.length; i++) {

                // The suffix match is case-sensitive, so a name ending in ".MP4" is skipped.
                // Entries keep the order listFiles returns and are not sorted.
                if (list[i].getName().endsWith( ".mp4" ) ) {
                    // The absolute path stored here is what getVideo returns to the play, share
                    // and delete code.
                    savedVideosList.add(new Saved_videos_Model("", list[i].getAbsolutePath()));
                }


            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No files are scanned here; the list is first filled in onResume, which follows onCreate.
        setContentView(R.layout.activity_localcreation);

        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);

        orders_empty_layout = (RelativeLayout) findViewById(R.id.orders_empty_layout);
        savedVideosrecyclerView = (RecyclerView) findViewById(R.id.saved_videos_RV_id);

        staticoptionslayput = (NestedScrollView) findViewById(R.id.staticoptionslayput);
        savedvideoslayput = (RelativeLayout) findViewById(R.id.savedvideoslayput);

        // For show snack bar
        parent_view = findViewById(android.R.id.content);

        create_locally = (CardView) findViewById(R.id.create_locally);
        // Opens the photo picker with both image limits set to 20 and the "foronline" flag set to
        // false.
        create_locally.setOnClickListener(view -> {

            Intent i = new Intent(SavedVideos.this, SelectPhotoActivity.class);
            i.putExtra("countimages", 20);
            i.putExtra("foronline", false);
            i.putExtra("imageCount", 20);
            startActivity(i);


        });

        // An extra of true shows only the saved-videos panel and hides the create card. The
        // default of false shows the options panel and the create card instead.
        if (getIntent().getBooleanExtra("issavedlayout", false)) {

            create_locally.setVisibility(View.GONE);
            savedvideoslayput.setVisibility(View.VISIBLE);
            staticoptionslayput.setVisibility(View.GONE);

        }else {

            create_locally.setVisibility(View.VISIBLE);
            savedvideoslayput.setVisibility(View.GONE);
            staticoptionslayput.setVisibility(View.VISIBLE);

        }




    }

    /**
     * A grant triggers the same scan-then-show step that checkPermissions runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code used in checkPermissions
        if (requestCode == 1) {

            // An empty result array, for example when the request was interrupted, leaves the
            // screen unchanged.
            if (grantResults.length > 0) {
                // only the first (read) permission decides
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // permission is granted proceed your task

                    getFiles();

                    check();
                }

            }

        }
    }

    /**
     * Called by check whenever entries exist, so each call builds a new adapter and grid. The
     * adapter gets the same list object that the callbacks index, so a position from the adapter
     * matches an index in savedVideosList.
     */
    void InitRecyclerView() {
        videosAdapter = new SavedVideosAdapter(savedVideosList, SavedVideos.this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(SavedVideos.this, 2, GridLayoutManager.VERTICAL, false);
        savedVideosrecyclerView.setLayoutManager(linearLayoutManager);
        savedVideosrecyclerView.setAdapter(videosAdapter);
        videosAdapter.setOnsavedVideosClickListener(new SavedVideosAdapter.OnSavedVideosClick() {

            @Override
            public void OnDeleteClicked(int position) {

                ConfirmDelete(position);

            }

            @Override
            public void OnShareClicked(int position) {


                // On API 24 and above the file is wrapped in a content URI whose authority is the
                // package name plus ".fileprovider". That authority has to match a provider the
                // app declares. Older versions send a plain file URI.
                File file = new File(savedVideosList.get(position).getVideo());
                Uri videoUri = null;
                if (Build.VERSION.SDK_INT >= 24)
                    videoUri = FileProvider.getUriForFile(SavedVideos.this, getPackageName() + ".fileprovider", file);
                else
                    videoUri = Uri.fromFile(file);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                // Grants the receiving app read access to the content URI so it can open the
                // video.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,videoUri);
                Intent shareIntent = Intent.createChooser(intent, "Share Video");
                startActivity(shareIntent);

            }

            @Override
            public void OnImageClicked(int position) {

                // The dialog has no title, a transparent background, and is centered at the size
                // of its content.
                final Dialog dialog = new Dialog(SavedVideos.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
                dialog.setContentView(R.layout.videodialog);


                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;

                window.setAttributes(wlp);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);


                videoView = (VideoView) dialog.findViewById(R.id.videoview_id);
                // start is called before the dialog is shown. Playback begins once the path has
                // been prepared, and the attached controller gives pause and seek.
                videoView.setVideoPath(savedVideosList.get(position).getVideo());

                MediaController mediaController = new MediaController(SavedVideos.this);
                mediaController.setAnchorView(videoView);

                videoView.setMediaController(mediaController);

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        Log.i(TAG, "Duration = " + videoView.getDuration());

                    }
                });

                videoView.start();
                dialog.show();


            }
        });
    }

    /**
     * Both a null list and an empty one show the placeholder. Otherwise the placeholder is hidden
     * and the grid is rebuilt.
     */
    void check() {

        if (savedVideosList == null || savedVideosList.size() == 0) {
            orders_empty_layout.setVisibility(View.VISIBLE);
        } else {
            orders_empty_layout.setVisibility(View.GONE);
            InitRecyclerView();
        }
    }

    /**
     * The position is captured when the dialog is built, and the OK handler uses it to find the
     * entry.
     */
    public void ConfirmDelete(int positon) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(getResources().getString(R.string.app_name) + "");
        builder1.setMessage(getResources().getString(R.string.confirmdeletemessage) + "");


        builder1.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String videoPath = savedVideosList.get(positon).getVideo();


                        File file = new File(videoPath);

                        // When the file is already gone or can't be deleted, the list entry stays
                        // and only a failure snackbar is shown.
                        if (file.exists() && file.delete()) {


                            // The entry is removed only after the file is gone. check then shows
                            // the placeholder if the list is now empty, or rebuilds the grid if
                            // entries remain.
                            savedVideosList.remove(positon);
                            videosAdapter.notifyDataSetChanged();
                            check();

                            Util.snackbar(parent_view, "Video Deleted", getResources().getColor(R.color.snackbar_sucess));

                        } else {

                            // This message is shown both for a missing file and for one that
                            // exists but could not be deleted.
                            Util.snackbar(parent_view, "Video not found", getResources().getColor(R.color.snackbar_failure));

                        }


                    }
                });

        builder1.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rescan here picks up videos added or removed while the screen was hidden.
        checkPermissions();
    }
}
