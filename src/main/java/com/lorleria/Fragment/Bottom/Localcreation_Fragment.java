/*
 * Lists the current user's saved .mp4 videos from a per-user folder on external storage in a
 * two-column grid, and lets the user play, share or delete each one, or start a new creation. Each
 * resume checks the read permission and then runs the getFiles task, which scans the folder off
 * the UI thread. Swipe-to-refresh also runs the task. When the scan finishes, it replaces
 * savedVideosList and calls check(), which toggles the empty layout and rebuilds the adapter.
 * Deleting a video changes that same list and calls check() again.
 */
package com.lorleria.Fragment.Bottom;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorleria.LocalVideo.Adapters.SavedVideosAdapter;
import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.Models.Saved_videos_Model;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.MainScreen;
import com.lorleria.R;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Localcreation_Fragment extends Fragment {
    public static final String TAG = "TESTMYTAG";
    private View parent_view;
    private CardView card_view;
    private CardView create_locally;
    private SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout orders_empty_layout;
    /**
     * Null until the first scan finishes, then replaced whole by each scan. Adapter positions
     * index straight into it, so the adapter must always be built from the current list.
     */
    List<Saved_videos_Model> savedVideosList;
    SavedVideosAdapter videosAdapter;
    RecyclerView savedVideosrecyclerView;
    Matrix matrix;
    View view;

    /**
     * Holds the view of the most recently opened play dialog and is overwritten on each tap.
     */
    VideoView videoView;
    // Set once the storage prompt was shown, so a resume after a denial does not ask again.
    boolean permissionAsked;

    static {
        // Runs once when the class is first loaded; if the native library cannot be found, loading
        // this class throws UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Runs on every resume, so the list is rescanned each time the user comes back, for example
     * after creating a video. Only read permission is checked; when it is missing, the scan waits
     * for onRequestPermissionsResult with request code 1. The prompt is shown once per screen.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new getFiles().execute();
        } else if (!permissionAsked) {
            permissionAsked = true;
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public static Localcreation_Fragment newInstance() {
        Localcreation_Fragment fragment = new Localcreation_Fragment();
        // Always gets an empty Bundle, so getArguments() is non-null even though nothing is read
        // from it.
        fragment.setArguments(new Bundle());
        return fragment;
    }


    private void startGame() {

        Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
        // Both count extras carry the same value, 20.
        intent.putExtra("countimages", 20);
        intent.putExtra("foronline",false);
        intent.putExtra("imageCount",20);
        startActivity(intent);
    }

    /**
     * The position comes from the adapter's delete callback, so it indexes savedVideosList as it
     * was when the adapter was built.
     */
    public void ConfirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("" + getResources().getString(R.string.app_name));
        builder.setMessage("" + getResources().getString(R.string.confirmdeletemessage));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                // The position is the index at the time the dialog opened. The entry leaves the
                // list only when the file existed on disk and was deleted.
                String video = savedVideosList.get(position).getVideo();
                File f = new File(video);
                // Because of short-circuit evaluation, delete is only tried when the file exists,
                // so a missing file goes straight to the error branch.
                if (f.exists() && f.delete()) {
                    savedVideosList.remove(position);
                    videosAdapter.notifyDataSetChanged();
                    // Shows the empty layout once the last video is gone, and rebuilds the adapter.
                    check();
                ((MainScreen) getActivity()).setsuccess("Video Deleted");

                } else {
                    ((MainScreen) getActivity()).setError("Video not found");
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Creates a new adapter on every call instead of updating the old one, and attaches the click
     * listener after setAdapter. Each call therefore discards the previous adapter and its
     * listener.
     */
    void InitRecyclerView() {
        videosAdapter = new SavedVideosAdapter(savedVideosList, getActivity());
        GridLayoutManager itemsLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        savedVideosrecyclerView.setLayoutManager(itemsLayoutManager);
        savedVideosrecyclerView.setAdapter(videosAdapter);
        videosAdapter.setOnsavedVideosClickListener(new SavedVideosAdapter.OnSavedVideosClick() {
            @Override
            public void OnDeleteClicked(int position) {
                ConfirmDelete(position);
            }

            @Override
            public void OnShareClicked(int position) {
                // The position indexes savedVideosList, the list this adapter was built from.
                File fileWithinMyDir = new File(savedVideosList.get(position).getVideo());
                Uri FileUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", fileWithinMyDir);
                } else {
                    FileUri = Uri.fromFile(fileWithinMyDir);
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                // Gives the app chosen from the chooser temporary read access to the content URI.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, FileUri);

                Intent chooser = Intent.createChooser(share, "Share Video");
                startActivity(chooser);
            }

            @Override
            public void OnImageClicked(int position) {
                // Builds a centred, untitled dialog with a transparent background that wraps its
                // content and uses a custom window animation.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
                dialog.setContentView(R.layout.videodialog);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

                videoView = (VideoView) dialog.findViewById(R.id.videoview_id);
                videoView.setVideoPath(savedVideosList.get(position).getVideo() );
                // Playback starts before the dialog is shown.
                videoView.start(); dialog.show();


            }
        });
    }

    void check() {
        // A null or empty list shows the empty layout; an empty one also replaces the adapter, so
        // no rows of an earlier scan stay.
        if (savedVideosList == null || savedVideosList.size() == 0) {
            orders_empty_layout.setVisibility(View.VISIBLE);
            if (savedVideosList != null) {
                InitRecyclerView();
            }

        } else {
            orders_empty_layout.setVisibility(View.GONE);
            InitRecyclerView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If any lookup inside the try fails, the exception is only printed and the affected
        // fields stay null.
        view = inflater.inflate(R.layout.activity_localcreation, container, false);
        try {
            parent_view = getActivity().findViewById(android.R.id.content);
            orders_empty_layout = view.findViewById(R.id.orders_empty_layout);
            savedVideosrecyclerView = view.findViewById(R.id.saved_videos_RV_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        create_locally = view.findViewById(R.id.create_locally);
        create_locally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the paths held in VariablesModel before the picker opens, so the new
                // creation does not start with paths left over from an earlier one.
                VariablesModel.clearpaths();
                startGame();
            }
        });
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The scan is local, so it runs offline too; offline, a snackbar is also shown on
                // parent_view.
                if (!Util.isOnline(getActivity(), true)) {
                    Util.snackbar(parent_view, "" + getResources().getString(R.string.check_internet_connection), getResources().getColor(R.color.snackbar_failure));
                }
                new getFiles().execute();
            }
        });

        return view;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked; it belongs to READ_EXTERNAL_STORAGE because that
        // permission was listed first in the request.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new getFiles().execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the list is rescanned whenever the fragment becomes
        // visible again.
        checkPermissions();
    }

    // Collects the saved .mp4 files of the current user from external storage.
    private class getFiles extends AsyncTask<Void, Void, Void> {
        // Filled off the UI thread and handed to savedVideosList only in onPostExecute.
        private List<Saved_videos_Model> found;

        @Override
        protected Void doInBackground(Void... voids) {

            found = new ArrayList<>();
            // The user id is appended to the folder name with no separator. For example, a folder
            // name "Videos" and id "7" give "<external root>/Videos7".
            String objectID = Util.getStringFromSP(getActivity(), Constants.UserId);
            File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.invitelocal_name) + objectID);

            // listFiles returns null when the folder is missing, is not a directory or cannot be
            // read. In that case found stays empty, and check() shows the empty layout.
            File mediaFiles[] = f.listFiles();

            if (mediaFiles != null) {
                for (int i = 0; i < mediaFiles.length; i++) {
                    // Only files directly in the folder are scanned, and the suffix test is
                    // case-sensitive, so "clip.MP4" is skipped.
                    if (mediaFiles[i].getName().endsWith(".mp4")) {
                        // The first model argument is always an empty string; only the absolute
                        // path is filled in.
                        found.add(new Saved_videos_Model("", mediaFiles[i].getAbsolutePath()));
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Stops the refresh spinner whichever path started the scan: a resume, the permission
            // result or a swipe.
            swipeRefreshLayout.setRefreshing(false);
            // Assigned on the UI thread, so the adapter that check() builds never sees a list that
            // is still being filled.
            savedVideosList = found;
            check();

        }
    }

}
