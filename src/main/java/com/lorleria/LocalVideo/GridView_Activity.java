/*
 * Shows the selected image paths as a two-column grid and lets the user preview, edit or remove
 * each image before moving on to video creation. onCreate copies the paths held by VariablesModel
 * into a LinkedList and sets up the toolbar. InitGridImages then wires the GridViewAdapter, an
 * ItemTouchHelper built from ItemTouchAdapter, and a click listener whose showImageDialog opens a
 * preview with Edit and Delete buttons. Removals write the shortened list back through
 * VariablesModel.setPaths, and Edit hands the chosen path and position to Filter_Edit_Activity
 * through VariablesModel. The Next button starts VideoMaker only when the grid has items, and the
 * add menu reopens SelectPhotoActivity; both finish this activity.
 */
package com.lorleria.LocalVideo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Adapters.GridViewAdapter;
import com.lorleria.LocalVideo.Adapters.ItemTouchAdapter;
import com.lorleria.LocalVideo.CollegeMaker.ui.SelectPhotoActivity;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;
import com.lorleria.Tools;

import java.util.LinkedList;
import java.util.List;

public class GridView_Activity extends AppCompatActivity {
   public static final String TAG = "MYTAG";
    RecyclerView recyclerView;
    List<String> images_paths;
    GridViewAdapter adapter;
    ImageView image;
    RelativeLayout layout;
    Button edit, delete;
    /**
     * Button size for the preview dialog, filled in by the two layout listeners. They are fields
     * so each listener can pass along the value the other one measured, and they carry over from
     * one dialog to the next.
     */
    int width = 0, height = 0;
    Toolbar  first_tool_bar;



    /**
     * Gives both dialog buttons the same fixed pixel size. If one dimension is still 0 because the
     * other listener has not fired yet, that side stays collapsed until the second call.
     */
    private void setbuttonswidth(int width, int height) {
        Log.d(TAG, "width: " + width + " Height:" + height);
        edit.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        delete.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    private void startGame() {
        ProgressDialog pd = new ProgressDialog(GridView_Activity.this);
        pd.setMessage("Loading");
        pd.setCanceledOnTouchOutside(false);
        // Moves on only with at least one image; otherwise a toast asks for a selection. finish()
        // takes this screen off the back stack, so Back from VideoMaker does not return here.
        if (adapter.getItemCount() > 0) {
            pd.show();
            startActivity(new Intent(this, VideoMaker.class));
            finish();
            pd.dismiss();
        } else {
            Toast.makeText(GridView_Activity.this, "Select Images to Proceed", Toast.LENGTH_SHORT).show();
        }
    }

    public void InitGridImages(List<String> images_paths) {
        adapter = new GridViewAdapter(this, images_paths);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // ItemTouchAdapter is built around the grid adapter and serves as the helper's callback.
        // The helper is also handed to the adapter before it is attached to the list.
        ItemTouchHelper.Callback itemTouchHelperAdapter = new ItemTouchAdapter(adapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemTouchHelperAdapter);
        adapter.setItemTouchHelper(mItemTouchHelper);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickedListener(new GridViewAdapter.ItemClickedListener() {
            @Override
            public void removeItem(int pos) {
              Removeitem(pos);
            }

            @Override
            public void showImageDialog(int position,String path) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GridView_Activity.this,R.style.AlertDialogTheme);
                // Inflated against a parent for layout params but not attached (false), because
                // the builder takes the view as the dialog content.
                View dialogView1 = LayoutInflater.from(GridView_Activity.this).inflate(R.layout.imagedialog,(RelativeLayout) findViewById(R.id.imagedialog_relativelayout_id),false);
                builder.setView(dialogView1);
                builder.setCancelable(true);
                layout=dialogView1.findViewById(R.id.imagedialog_relativelayout_id);
                edit=dialogView1.findViewById(R.id.imageDialog_edit_id);
                delete=dialogView1.findViewById(R.id.imageDialog_delete_id);
                image=dialogView1.findViewById(R.id.imageDialog_image_id);
                // Asks BitmapFactory for a mutable bitmap and decodes the file at full size, with
                // no sampling.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                image.setImageBitmap(bitmap);

                // Each of the two listeners waits for the first layout pass with a non-zero size,
                // removes itself so it runs once, then resizes the buttons. Example: a dialog
                // layout 800 px tall gives buttons 100 px high, and an image 600 px wide gives
                // them 300 px wide. Whichever listener fires first uses the other dimension's
                // current field value.
                layout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (layout.getMeasuredHeight() > 0 ) {
                                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    height = layout.getMeasuredHeight()/8;
                                    setbuttonswidth(width,height);
                                }
                            }
                        });
                image.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (image.getMeasuredWidth() > 0) {
                                    image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    width = image.getMeasuredWidth()/2;
                                    setbuttonswidth(width,height);
                                }
                            }
                        });

              // Created before the button listeners so that both of them can dismiss it.
              final AlertDialog imageDialog = builder.create();
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Path and position travel through VariablesModel rather than intent
                        // extras. The edit screen is started first, then the dialog is dismissed.
                        Intent intent = new Intent(GridView_Activity.this, Filter_Edit_Activity.class);
                        VariablesModel.setPath(path);
                        VariablesModel.setPosition(position);
                        startActivity(intent);
                        imageDialog.dismiss();
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same removal as the adapter's own removeItem callback, followed by
                        // closing the dialog.
                        Removeitem(position);
                  imageDialog.dismiss();
                    }
                });

              if (imageDialog.getWindow() != null)
                  imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(43000000));
              // Tapping outside does not close the dialog, but Back still does because the builder
              // was made cancelable.
              imageDialog.setCanceledOnTouchOutside(false);
                imageDialog.show();

            }
        });

    }
    /**
     * Delegates to startGame; the view argument is not used.
     */
    public void Next_fab(View view) {
        startGame();
    }

    /**
     * Removes the entry at pos from the local list when the list is non-empty, and publishes the
     * shorter list through VariablesModel.setPaths. notifyItemRemoved is followed by a full
     * notifyDataSetChanged, so the remaining items rebind with their new positions. The stored
     * position is reset to 0 in every case, even when nothing was removed.
     */
    public void Removeitem(int pos) {
        if (images_paths.size() > 0) {
            images_paths.remove(pos);
            VariablesModel.setPaths(images_paths);
            adapter.notifyItemRemoved(pos);
            adapter.notifyDataSetChanged();
        }
        VariablesModel.setPosition(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result Intent closes this activity; any result that carries data leaves it open.
        if(data==null){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_view);
        Tools.setSystemBarColor(this, R.color.grey_5);
        Tools.setSystemBarLight(this);
        recyclerView = (RecyclerView) findViewById(R.id.gridview_recycler_id);
        if(VariablesModel.getPaths()!=null)
        {
            // A LinkedList copy, so removals here do not touch the collection VariablesModel
            // returned until Removeitem writes the list back with setPaths.
            images_paths= new LinkedList<String>(VariablesModel.getPaths());
        }

        first_tool_bar=(Toolbar)findViewById(R.id.gridview_toolbar);
        first_tool_bar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(first_tool_bar);


        InitGridImages(images_paths);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the photo picker with a limit of 10 under two extra names and foronline=false,
        // then finishes. Returning false lets other menu items fall through to default handling.
        if (id == R.id.add) {
            Intent intent = new Intent(GridView_Activity.this, SelectPhotoActivity.class);
            intent.putExtra("countimages",10);
            intent.putExtra("foronline",false);
            intent.putExtra("imageCount", 10);
            startActivity(intent);
            finish();

            return true;
        }
        return false;
    }
}
