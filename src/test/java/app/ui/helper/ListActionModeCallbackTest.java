/*
 * Robolectric test checking that ListActionModeCallback forwards every action-mode call to the
 * MultiChoiceCallback it wraps. It also checks that the wrapper finishes the mode once the last
 * checked item is cleared, and that destroy clears the list's choices and restores long-click. The
 * stub mode records only finish, and the wrapped callback logs each call as a string so the test
 * can check their order.
 */
package app.ui.helper;

import static org.junit.Assert.*;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import dauroi.photoeditor.horizontalListView.widget.AbsHorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListActionModeCallbackTest {
    /**
     * The forwarded calls, in arrival order, compared as a whole at the end.
     */
    private final List<String> calls = new ArrayList<>();
    private boolean finished;

    private final ActionMode mode = new ActionMode() {
        @Override public void finish() { finished = true; }
        @Override public void setTitle(CharSequence title) {}
        @Override public void setTitle(int resId) {}
        @Override public void setSubtitle(CharSequence subtitle) {}
        @Override public void setSubtitle(int resId) {}
        @Override public void setCustomView(View view) {}
        @Override public void invalidate() {}
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    };

    private final MultiChoiceCallback callback = new MultiChoiceCallback() {
        @Override public void onItemCheckedStateChanged(ActionMode m, int position, long id, boolean checked) { calls.add("checked " + position + " " + checked); }
        @Override public boolean onCreateActionMode(ActionMode m, Menu menu) { calls.add("create"); return true; }
        @Override public boolean onPrepareActionMode(ActionMode m, Menu menu) { calls.add("prepare"); return true; }
        @Override public boolean onActionItemClicked(ActionMode m, MenuItem item) { calls.add("clicked"); return true; }
        @Override public void onDestroyActionMode(ActionMode m) { calls.add("destroy"); }
    };

    @Test
    public void forwardsCallsEndsModeOnLastUncheckAndResetsList() {
        AbsHorizontalListView list = new AbsHorizontalListView(RuntimeEnvironment.getApplication());
        ListActionModeCallback modeCallback = new ListActionModeCallback(list);
        modeCallback.setCallback(callback);

        assertTrue(modeCallback.onCreateActionMode(mode, null));
        // Creating the mode turns off the list's long-click; destroy is expected to turn it back
        // on.
        assertFalse(list.isLongClickable());
        assertTrue(modeCallback.onPrepareActionMode(mode, null));
        assertTrue(modeCallback.onActionItemClicked(mode, null));
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        // Items 1 and 2 are still checked, so this change leaves the mode open.
        modeCallback.onItemCheckedStateChanged(mode, 1, 1, true);
        assertFalse(finished);
        list.setItemChecked(1, false);
        list.setItemChecked(2, false);
        // With both items unchecked the count is zero, so this change ends the mode; the wrapped
        // callback still gets the event, as "checked 2 false" in the log shows.
        modeCallback.onItemCheckedStateChanged(mode, 2, 2, false);
        assertTrue(finished);

        // Item 3 is checked just before destroy, so a count of 0 afterwards proves that destroy
        // clears every choice.
        list.setItemChecked(3, true);
        modeCallback.onDestroyActionMode(mode);
        assertEquals(0, list.getCheckedItemCount());
        assertTrue(list.isLongClickable());
        // Each call reaches the wrapped callback exactly once and in order, while finish on the
        // stub adds nothing to this log.
        assertEquals(List.of("create", "prepare", "clicked", "checked 1 true", "checked 2 false", "destroy"), calls);
    }
}
