/*
 * Exercises the grid of chosen photos: drag reordering through ItemTouchAdapter.onMove, deleting a
 * single item, and the next button. The next button either opens VideoMaker or shows a toast once
 * the list is empty. The shared list in VariablesModel is both the grid's input and what the
 * assertions read, so each test seeds that list before building the activity.
 */
package com.lorleria.LocalVideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.LocalVideo.Adapters.ItemTouchAdapter;
import com.lorleria.LocalVideo.Models.VariablesModel;
import com.lorleria.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GridView_ActivityTest {
    /**
     * Writes an 8x8 JPEG to the external storage root and returns its path, so the grid has real
     * files to decode.
     */
    private static String photo(String name) throws Exception {
        String path = new File(Environment.getExternalStorageDirectory(), name).getPath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    @Test
    public void aPhotoPassedOverByADragIsTheOneDeleted() throws Exception {
        String a = photo("a.jpg"), b = photo("b.jpg"), c = photo("c.jpg");
        VariablesModel.setPaths(Arrays.asList(a, b, c));
        GridView_Activity activity = Robolectric.buildActivity(GridView_Activity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.gridview_recycler_id);
        // A single onMove from position 0 to 2 turns [a, b, c] into [b, c, a], moving a to the end
        // rather than swapping. After idling, row 1 holds c, the photo the drag passed over.
        // Deleting row 1 therefore leaves [b, a].
        new ItemTouchAdapter((ItemTouchListener) grid.getAdapter()).onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(2));
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gridview_delete_id).performClick();
        assertEquals(Arrays.asList(b, a), VariablesModel.getPaths());
    }

    @Test
    public void showsReordersDeletesAndGoesOnToVideoMaker() throws Exception {
        String a = photo("a.jpg"), b = photo("b.jpg");
        VariablesModel.setPaths(Arrays.asList(a, b));
        GridView_Activity activity = Robolectric.buildActivity(GridView_Activity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.gridview_recycler_id);
        assertEquals(2, grid.getChildCount());

        // With two items, moving position 0 to 1 gives [b, a]. The shared list is updated at once,
        // before any looper idle.
        new ItemTouchAdapter((ItemTouchListener) grid.getAdapter()).onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        assertEquals(Arrays.asList(b, a), VariablesModel.getPaths());
        shadowOf(Looper.getMainLooper()).idle();
        activity.Next_fab(null);
        assertEquals(VideoMaker.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Row 0 now holds b, so deleting it leaves [a].
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridview_delete_id).performClick();
        assertEquals(Arrays.asList(a), VariablesModel.getPaths());
        // Removeitem(0) empties the list, so the next call must show the toast instead of starting
        // VideoMaker.
        activity.Removeitem(0);
        activity.Next_fab(null);
        assertEquals("Select Images to Proceed", ShadowToast.getTextOfLatestToast());
    }
}
