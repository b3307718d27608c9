/*
 * Sits between an AbsHorizontalListView's action mode and a MultiChoiceCallback, passing each
 * event on to the callback and then adjusting the list. setCallback must be called before any
 * action mode event, because every forwarding method uses callback without a null check;
 * hasCallback lets callers test this. Starting the mode disables long-click on the list. Ending it
 * clears the list's choices, marks its data changed, asks for a relayout and enables long-click
 * again.
 */
package app.ui.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import dauroi.photoeditor.horizontalListView.widget.AbsHorizontalListView;

public class ListActionModeCallback implements MultiChoiceCallback {
    private final AbsHorizontalListView listView;
    private MultiChoiceCallback callback;

    public ListActionModeCallback(AbsHorizontalListView listView) {
        this.listView = listView;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        callback.onItemCheckedStateChanged(mode, position, id, checked);
        // Unchecking the last checked item, so the count goes from 1 to 0, finishes the mode, and
        // that leads to onDestroyActionMode below.
        if (0 == listView.getCheckedItemCount()) {
            mode.finish();
        }
    }

    public boolean hasCallback() {
        return callback != null;
    }

    public void setCallback(MultiChoiceCallback callback) {
        this.callback = callback;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return callback.onActionItemClicked(mode, item);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        boolean result = callback.onCreateActionMode(mode, menu);
        // Long-click is disabled only when the callback agreed to start the mode, so a refused
        // mode leaves the list unchanged.
        if (result) {
            listView.setLongClickable(false);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        callback.onDestroyActionMode(mode);
        // Reset the list's selection state and force a relayout
        listView.choiceActionMode = null;
        listView.clearChoices();
        // Marking the data changed and saving the sync state before requestLayout makes the next
        // layout pass rebuild children, rather than keeping views that still show the old checked
        // state.
        listView.dataChanged = true;
        listView.rememberSyncState();
        listView.requestLayout();
        listView.setLongClickable(true);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return callback.onPrepareActionMode(mode, menu);
    }
}
