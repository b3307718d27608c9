/*
 * Shows an invitation video that is streamed from a remote server, or played from a local file
 * once it has been downloaded into a folder named after the app on external storage. onCreate
 * builds the remote URL and the local file path from intent extras and asks for write-storage
 * permission. It then calls check_video_inlocalfile, which shows either the streaming player
 * (Before_video_Download) or the local VideoView (After_video_Download), depending on whether the
 * file exists. The download button starts DownloadTask, which writes the stream to that file on a
 * background thread while a progress dialog and a wake lock are held, then switches to local
 * playback and asks the media scanner to index the file. Whether final_video_file exists is the
 * shared state that decides which player is shown and whether sharing is allowed.
 */
package com.lorleria;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kince.listvideo.player.manager.VideoPlayerManager;
import com.kince.listvideo.player.view.AbsVideoPlayerView;
import com.lorleria.LocalVideoview.FullScreenMediaController;
import com.lorleria.Utills.Util;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoInviteeDownload extends AppCompatActivity
{
    /**
     * Request code sent with every storage-permission request, and matched again in
     * onRequestPermissionsResult to recognise the reply.
     */
    private static final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 105;
    private AbsVideoPlayerView videoView;
    private VideoView local_videoview;
    private TextView download_video,video_text;
    /**
     * video_url is the full remote address built in onCreate; fileN is the bare file name, reused
     * by onPostExecute to rebuild the path for the media scan.
     */
    private String video_url,fileN;
    private NumberProgressBar bnp;
    /**
     * Single local path used for the existence checks, as the download target, for local playback
     * and for sharing.
     */
    private File final_video_file;
    private TextView share_us,rate_us;
    /**
     * Holds only the permission state at creation time; it gates the first checkFolder call and
     * nothing else.
     */
    private boolean result;
    private String videothumbnail;
    private String urlString;
    /**
     * Kept in fields so that button listeners and DownloadTask callbacks can dismiss the dialog
     * they did not create.
     */
    private Dialog downloadDialog,shareDialog;
    private View parent_view;
    private FloatingActionButton share_video;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_invitee_download);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        video_text = findViewById(R.id.video_text);
        download_video = findViewById(R.id.download_video);
        videoView = findViewById(R.id.videoView);
        local_videoview = findViewById(R.id.local_videoview);
        parent_view = findViewById(android.R.id.content);
        share_video = findViewById(R.id.share_video);
        share_us =  findViewById(R.id.share_us);
        rate_us = findViewById(R.id.rate_us);

        int width = getResources().getDisplayMetrics().widthPixels;
        // Height for a 16:9 frame, rounded to the nearest pixel; for example, a width of 1080
        // gives 1080/16 = 67.5, times 9 = 607.5, plus 0.5 = 608.
        int height = (int) ((width * 1.0f / 16) * 9 + 0.5f);

        String Video_name = getIntent().getStringExtra("videoname");
        videothumbnail = getIntent().getStringExtra("videothumbnail");
        String videourl = getIntent().getStringExtra("videourl");
        String videoid = getIntent().getStringExtra("videoid");


        // The extras carry relative paths, so both the video and the thumbnail are prefixed with
        // the same fixed server base.
        video_url = "https://cards.example/" + videourl;
        videothumbnail  = "https://cards.example/" + videothumbnail;
        // String concatenation turns a missing extra into the text null inside the name rather
        // than throwing.
        fileN = videoid+Video_name+".mp4";

        // The directory string here must match the ones built in checkFolder and in
        // onPostExecute's scan call, or the download, folder creation and scan would point at
        // different places.
        final_video_file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name),fileN);

        // On API 23 and later without a grant, this returns false while the request is still
        // pending. Folder creation then happens later, in onRequestPermissionsResult, once the
        // user accepts.
        result = checkPermission();
        if (result)
        {
            checkFolder();
        }
        // Only warns the user; the download button stays usable while offline, and a failed
        // connection surfaces later as a download error.
        if (!isConnectingToInternet(this))
        {
            Util.snackbar(parent_view,""+getResources().getString(R.string.check_internet_connection),getResources().getColor(R.color.snackbar_failure));
        }
        download_video.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view)
            {
                urlString = "" + video_url;
                Util.snackbar(parent_view,"Downloading",getResources().getColor(R.color.snackbar_info));
                newDownload(urlString);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        videoView.setLayoutParams(params);
        local_videoview.setLayoutParams(params);
        // If the downloaded file cannot be played, the screen falls back to streaming and
        // re-enables the download button. Returning false leaves the error unhandled, so
        // VideoView's default error handling still runs.
        local_videoview.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra)
            {
                Before_video_Download();
                return false;
            }
        });

        share_video.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sharing depends only on the file existing, so a file left from an earlier
                // session can be shared without downloading again.
                if (final_video_file.exists())
                {
                    shareDailog(final_video_file);
                }else
                    {
                        Util.snackbar(parent_view,"Please Download Video to Share",getResources().getColor(R.color.snackbar_info));
                    }
            }
        });

        // Must run after video_url, videothumbnail and final_video_file are set, because both
        // branches it can take read them.
        check_video_inlocalfile();
        Glide.with(this).load(videothumbnail).into(videoView.getThumbImageView());

        share_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure in building or launching the chooser is swallowed, so the tap just
                // does nothing.
                try
                {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT,""+getString(R.string.app_name));
                    String sAux = getString(R.string.app_name) + " :\n";
                    sAux = sAux+ "Let me recommend you this app for creating videos. Awesome Features avilable here.\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
                catch (Exception ignored)
                {

                }
            }
        });

        rate_us.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the store app through its market scheme; if no app handles that scheme,
                // the exception is only printed and no web fallback is tried.
                Uri uri = Uri.parse("market://details?id=" +getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try
                {
                    startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Switches the screen to local playback: the download button is disabled, the streaming player
     * is hidden, and the local VideoView is pointed at the file with a full-screen media
     * controller attached.
     */
    private void After_video_Download()
    {
        download_video.setText("DOWNLOADED");
        download_video.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_done_all_black_24dp, 0);
        download_video.setClickable(false);
        download_video.setEnabled(false);
        videoView.setVisibility(View.GONE);
        local_videoview.setVisibility(View.VISIBLE);
        MediaController  mediaController = new MediaController(this);
        mediaController.setAnchorView(local_videoview);
        Uri uri = Uri.parse(final_video_file.getAbsolutePath());
        int orientation_name =  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ;
        // Calling equals on the literal means a missing fullScreenInd extra simply keeps portrait
        // orientation instead of throwing.
        if ("y".equals(getIntent().getStringExtra("fullScreenInd")))
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            orientation_name = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ;
        }
        setRequestedOrientation(orientation_name);
        // The URI is parsed from a bare absolute path with no scheme.
        local_videoview.setVideoURI(uri);
        MediaController mediaControllerN = new FullScreenMediaController(this);
        mediaControllerN.setAnchorView(local_videoview);
        local_videoview.setMediaController(mediaControllerN);
    }

    /**
     * Restores the not-downloaded state: the download button is re-enabled and the streaming
     * player is rebound to the remote URL, with its thumbnail stretched to fill the 16:9 frame.
     */
    private void Before_video_Download()
    {
        download_video.setText("DOWNLOAD");
        download_video.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_file_download_black_24dp, 0);
        download_video.setClickable(true);
        download_video.setEnabled(true);
        local_videoview.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        Glide.with(VideoInviteeDownload.this).load(videothumbnail).into(videoView.getThumbImageView());
        videoView.bind(video_url, "");
        videoView.getThumbImageView().setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void check_video_inlocalfile()
    {

        if (final_video_file.exists())
        {
            After_video_Download();
            // Seeks 2000 ms in so the local view shows a frame from the video rather than its very
            // start.
            local_videoview.seekTo(2*1000);
        }
        else
            {
                Before_video_Download();
            }
    }
    /**
     * Returns false when there is no active network at all. A network that is still connecting
     * counts as connected.
     */
    public static boolean isConnectingToInternet(Context _context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null)
        {
            return activeNetwork.isConnectedOrConnecting();
        }
        return false;
    }
    /**
     * The dialog cannot be cancelled by back or outside taps, so the cancel button is the only way
     * to close it. The share button launches the share intent without dismissing it.
     */
    private void shareDailog(final File final_video_file)
    {
        shareDialog = new Dialog(VideoInviteeDownload.this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.share_dialog);
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        shareDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        shareDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

        final TextView cancel_btn = shareDialog.findViewById(R.id.cancel_btn);
        final TextView share_btn = shareDialog.findViewById(R.id.share_btn);
        final TextView downloading_filepath =  shareDialog.findViewById(R.id.downloading_filepath);
        downloading_filepath.setText("File Location : "+final_video_file.getAbsolutePath());

        cancel_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shareDialog.dismiss();
            }
        });
        share_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                share(final_video_file.getAbsolutePath());
            }
        });

        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.show();
    }

    /**
     * Asks for storage permission again after a denial. In the shown code it is reached only when
     * the system says a rationale should be shown, so this path always goes through the
     * explanatory dialog first.
     */
    public void checkAgain()
    {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
            {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onClick(DialogInterface dialog, int which)
                {
                    ActivityCompat.requestPermissions(VideoInviteeDownload.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
            });
            builder.create().show();
        }
        else
            {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
            }
    }
    /**
     * mkdir creates only the last directory level, so this relies on the external storage root
     * already existing. The log line runs whenever the folder exists or was just created.
     */
    public void checkFolder()
    {
        String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
        File folder = new File(dirName);
        boolean success = true;
        if (!folder.exists())
        {
            success = folder.mkdir();
        }
        if (success)
        {
            Log.d("Folder", "Already Created");
        }
    }

    /**
     * Below API 23 the permission is granted at install, so true is returned straight away.
     * Otherwise the result reflects the current grant, and a request is fired whenever it is
     * missing.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission()
    {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ActivityCompat.requestPermissions(VideoInviteeDownload.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    });
                    builder.create().show();
                }
                else
                {
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                }
                return false;
            }
            else return true;
        }
        else return true;
    }
    /**
     * A new task is created on each call, because an AsyncTask instance can only be executed once.
     */
    public void newDownload(String downloadUrl)
    {
        new DownloadTask(this).execute(downloadUrl);
    }
    /**
     * Inner, non-static task: it reads and writes the activity's fields (final_video_file,
     * downloadDialog, bnp, parent_view) and calls its UI methods from the main-thread callbacks.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String>
    {
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        public DownloadTask(Context context)
        {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl)
        {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try
            {
                // Only the first URL argument is downloaded; any further ones are ignored.
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                // Opening the stream truncates any existing file at that path before new bytes
                // arrive.
                output = new FileOutputStream(final_video_file);
                // Copies in 4096-byte chunks and checks for cancellation once per chunk.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1)
                {
                    // allow canceling from the dialog's cancel button
                    if (isCancelled())
                    {
                        // A cancelled run returns early; the output stream is still closed in
                        // finally, and the partial file is removed by the cancel button's
                        // listener.
                        input.close();
                        return null;
                    }
                    // total is a long so that total * 100 cannot overflow on large files.
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            }
            catch (Exception e)
            {
                // Any failure, including a malformed URL or an I/O error, becomes the result
                // string instead of propagating. A download broken off halfway leaves no file
                // that would pass for the video.
                if (output != null)
                    final_video_file.delete();
                // toString yields the exception class name plus its message, which onPostExecute
                // shows in a snackbar.
                return e.toString();
            }
            finally
            {
                try
                {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                }
                catch (IOException ignored)
                {
                }
                if (connection != null)
                connection.disconnect();
            }
            // null is the success signal; onPostExecute treats any non-null string as an error
            // message.
            return null;
        }
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running if the screen turns off mid-download. It
            // is released in onPostExecute or onCancelled, whichever ends the task.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            downloadDialog = new Dialog(VideoInviteeDownload.this);
            downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            downloadDialog.setContentView(R.layout.progress_dialog);
            Window window = downloadDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

            final TextView cancel_btn = downloadDialog.findViewById(R.id.cancel_btn);
            final TextView downloading_filepath =  downloadDialog.findViewById(R.id.downloading_filepath);
            downloading_filepath.setText("File Location : "+final_video_file.getAbsolutePath());

            cancel_btn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // cancel(true) also interrupts the background thread; doInBackground notices
                    // the cancellation at its next chunk, or fails on the interrupted read.
                    cancel(true);
                    downloadDialog.dismiss();
                    try
                    {
                        final_video_file.delete();
                    } catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
            // The bar's maximum of 100 matches the percentages that doInBackground publishes.
            bnp = (NumberProgressBar)downloadDialog.findViewById(R.id.number_progress_bar);
            bnp.setProgress(0);
            bnp.setMax(100);
            downloadDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress)
        {
            super.onProgressUpdate(progress);
            bnp.setProgress(progress[0]);
        }

        @Override
        protected void onCancelled(String result)
        {
            // A cancelled task skips onPostExecute, so the wake lock is released here.
            mWakeLock.release();
        }

        @Override
        protected void onPostExecute(String result)
        {
            mWakeLock.release();
            downloadDialog.dismiss();
            // Any non-null result is an error text from doInBackground, such as a non-200 status
            // line or an exception string.
            if (result != null)
            {
                Util.snackbar(parent_view,"Download error: "+ result,getResources().getColor(R.color.snackbar_failure));
            }
            else
                {
                    After_video_Download();
                    // Playback starts right after the views are switched, so the user sees the
                    // video without a further tap.
                    local_videoview.start();
                    Util.snackbar(parent_view,"File downloaded",getResources().getColor(R.color.snackbar_sucess));
                }
            // The scan runs for both success and error results. Its path is rebuilt from the same
            // pieces as final_video_file so that gallery apps can index the new file.
            MediaScannerConnection.scanFile(VideoInviteeDownload.this, new String[]{Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" +fileN }, null, new MediaScannerConnection.OnScanCompletedListener()
            {
                public void onScanCompleted(String path, Uri uri)
                {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list-video player is a shared singleton, so it is released explicitly when this
        // screen goes away.
        VideoPlayerManager.getInstance().release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the streaming player when the activity leaves the foreground, so audio does not
        // keep playing in the background.
        VideoPlayerManager.getInstance().pausePlayer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    checkFolder();
                }
                else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    checkAgain();
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Shares the downloaded file through a content URI from FileProvider, together with a text
     * that promotes the app.
     */
    public void share(String path)
    {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name) + "");
        shareIntent.setType("video/*");
        String packagename = getApplicationContext().getApplicationContext().getPackageName();
        // The authority is the package name plus .fileprovider; it must match a provider declared
        // for the app, or getUriForFile throws.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(),packagename+".fileprovider",(new File(path))));
        String shareBody = "http://play.google.com/store/apps/details?id="+getApplication().getPackageName();
        String shareSub = getApplicationContext().getResources().getString(R.string.app_name)+":\n";;
        shareSub = shareSub + "You can also create your own Videos using this app--\n\n";
        shareSub = shareSub + "" +shareBody+"";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, which
        // is why the flag is added just above.
        getApplicationContext().startActivity(shareIntent);

    }
}
