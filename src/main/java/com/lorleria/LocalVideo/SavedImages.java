/*
 * Lists the .jpg images saved in a per-user folder on external storage as a two-column grid, with
 * preview, share and delete actions for each image. Every onResume runs checkPermissions. Once
 * storage reading is granted, getImagesFromStorage rescans the folder into pathsList, and check
 * shows either the empty-state layout or a fresh CollegeAdapter. Without the permission a request
 * is made, and onRequestPermissionsResult repeats the scan on grant. Deleting goes through
 * ConfirmDelete, which removes the file and rebuilds the adapter from a new scan.
 */
package com.lorleria.LocalVideo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorleria.R;
import com.lorleria.Tools;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.Util;

import java.io.File;
import java.util.ArrayList;

public class SavedImages extends AppCompatActivity {
    private RecyclerView savedimagesrecyclerView;
    private ArrayList<String> pathsList;
    /**
     * Root content view, used as the anchor for snackbars.
     */
    private View parent_view;
    RelativeLayout orders_empty_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        parent_view = findViewById(android.R.id.content);
        orders_empty_layout = (RelativeLayout) findViewById(R.id.orders_empty_layout);
        savedimagesrecyclerView = findViewById(R.id.saved_images_RV_id);

    }
    /**
     * Builds the adapter from a new scan rather than from pathsList, so the grid matches the
     * folder at this moment.
     */
    private void InitRecyclerView() {

        savedimagesrecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        savedimagesrecyclerView.setAdapter(new CollegeAdapter(getImagesFromStorage()));

    }
    /**
     * Decides from pathsList as filled by the latest scan. Null or empty shows the empty-state
     * layout; otherwise the layout is hidden and the grid is built.
     */
    private void check(){
        if(pathsList==null || pathsList.size()==0){
            orders_empty_layout.setVisibility(View.VISIBLE);
        }else {
            orders_empty_layout.setVisibility(View.GONE);
            InitRecyclerView();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, sent by checkPermissions, is handled. Only the first result is
        // checked, which is READ_EXTERNAL_STORAGE in that request's order. On denial nothing is
        // rescanned and the screen stays as it was.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                 getImagesFromStorage();
                 check();

                }
                return;
        }
    }
    /**
     * Called on every resume, so files added or removed while the user was away show up on return.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            getImagesFromStorage();
            check();


        } else {
            // Asks for read and write storage access together under request code 1.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissions();

    }

    /**
     * The folder path is the external storage root, a string resource and the value stored under
     * Constants.UserId, joined without added separators. pathsList is replaced on each call, so
     * repeated scans never duplicate entries. A missing folder is created and the result stays
     * empty. The name filter is case-sensitive, so names ending in .JPG or .jpeg are skipped. A
     * null from listFiles is handled by the check below.
     */
    private ArrayList<String> getImagesFromStorage() {
         pathsList = new ArrayList<>();
        String dir = Util.getStringFromSP(SavedImages.this, Constants.UserId);

        File path = new File(Environment.getExternalStorageDirectory() + "/"
                + this.getResources().getString(R.string.invitelocal_images) + dir);
         if (path.exists()) {
            File[] dirs = path.listFiles((dir1, name) -> {

                     return name.endsWith(".jpg");
            });


            if (dirs != null && dirs.length != 0) {
                for (File file : dirs) {
                    pathsList.add(file.getAbsolutePath());
                }

            }
        } else {
            path.mkdirs();
        }

        return pathsList;
    }
    /**
     * Adapter over a fixed list of absolute paths. Its list is never changed; the whole adapter is
     * replaced when the folder changes.
     */
    public class CollegeAdapter extends RecyclerView.Adapter<CollegeAdapter.ViewHolder> {
        private  final ArrayList<String> files;

        CollegeAdapter(ArrayList<String> files) {
            this.files = files;


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(SavedImages.this).inflate(R.layout.csaved_images_item, parent, false);
            return new ViewHolder(v);
        }


        @Override
        public int getItemCount() {
            return files.size();
        }

        /**
         * Reuses the videodialog layout by hiding its VideoView and showing the image view;
         * tapping the image closes the dialog. The window is centered, has a transparent
         * background and is sized to its content.
         */
        private void showPreviewDialog(int position, View view) {
            final Dialog contactusDialog = new Dialog(SavedImages.this);
            contactusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            contactusDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationTultip;
            contactusDialog.setContentView(R.layout.videodialog);

            Window window = contactusDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
            contactusDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            contactusDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


            VideoView videoView = contactusDialog.findViewById(R.id.videoview_id);
            videoView.setVisibility(View.GONE);

            ImageView imageView1 = contactusDialog.findViewById(R.id.preview_image);
            imageView1.setVisibility(View.VISIBLE);
            Glide.with(SavedImages.this).load(files.get(position)).into(imageView1);
            imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactusDialog.dismiss();
                }
            });

            contactusDialog.show();
        }

        /**
         * Sends the file as a content URI of type image/jpeg through a chooser.
         */
        private void shareImage(int postion, View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            Uri contentUri = getImageUri(files.get(postion));
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setType("image/jpeg");
            startActivity(Intent.createChooser(intent, "Send to..."));
        }

        private void deleteImage(int position, View view) {
            ConfirmDelete(files.get(position));
        }


        /**
         * The authority string must match a FileProvider authority declared in the manifest;
         * otherwise getUriForFile throws IllegalArgumentException.
         */
        private Uri getImageUri(String path) {
            File file = new File(path);
            Context applicationContext = getApplicationContext();
            return FileProvider.getUriForFile(applicationContext, "com.lorleria.fileprovider", file);
        }


        @Override
        public void onBindViewHolder(SavedImages.CollegeAdapter.ViewHolder holder, int position) {

            // The listeners capture the position at bind time. This works because a deletion swaps
            // in a whole new adapter instead of removing rows.
            Glide.with(SavedImages.this).load(files.get(position)).into(holder.creation_imgv);

            holder.creation_imgv.setOnClickListener(v ->
            {
                showPreviewDialog(position, v);
            });
            holder.share_img.setOnClickListener(view -> shareImage(position, view));

            holder.delete.setOnClickListener(view -> deleteImage(position, view));


        }

        public class ViewHolder extends RecyclerView.ViewHolder {
           ImageView creation_imgv, delete, share_img;
            CardView cv;

            public ViewHolder(View itemView) {
                super(itemView);
                creation_imgv = itemView.findViewById(R.id.cretion_img_itemview);
                delete = itemView.findViewById(R.id.delete_img);
                share_img = itemView.findViewById(R.id.share_img);
                cv = itemView.findViewById(R.id.cv);
                // Square card sized from the screen width. On a screen 1080 px wide, 1080 / 2.3 =
                // 469.6, truncated to 469 px per side, which leaves room for two cards per row.
                // The margins are 13 raw pixels, not dp.
                int width = (int) (SavedImages.this.getResources().getDisplayMetrics().widthPixels / 2.3f);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                params.setMargins(0, 13, 0, 13);
                cv.setLayoutParams(params);
            }
        }
    }

    /**
     * Deletes only after OK, and only if the file still exists; if it is missing, the dialog
     * simply closes. On success the folder is rescanned into a new adapter and check updates the
     * empty state. A failed delete shows the failure snackbar instead.
     */
    public void ConfirmDelete(String file) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("" + this.getResources().getString(R.string.app_name));
        alert.setMessage("" + this.getResources().getString(R.string.confirmdeleteimagemessage));
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File fileDelete = new File(file);
                if (fileDelete.exists()) {
                    if (fileDelete.delete()) {
                        savedimagesrecyclerView.setAdapter(new CollegeAdapter(getImagesFromStorage()));
                        Util.snackbar(parent_view, "Image Deleted", getResources().getColor(R.color.snackbar_sucess));
                        check();
                    } else {
                        Util.snackbar(parent_view, "Image not found", getResources().getColor(R.color.snackbar_failure));

                    }
                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.create().show();


    }

}
