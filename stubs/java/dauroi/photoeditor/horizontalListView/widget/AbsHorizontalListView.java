// Stand-in for dauroi's AbsHorizontalListView (photo editor horizontal list view library, not served): the members ListActionModeCallback uses.
package dauroi.photoeditor.horizontalListView.widget;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;

public class AbsHorizontalListView extends View {
    public ActionMode choiceActionMode;
    public boolean dataChanged;
    private final SparseBooleanArray checkStates = new SparseBooleanArray();

    public AbsHorizontalListView(Context context) {
        super(context);
    }

    public void setItemChecked(int position, boolean value) {
        checkStates.put(position, value);
    }

    public int getCheckedItemCount() {
        int count = 0;
        for (int i = 0; i < checkStates.size(); i++) {
            if (checkStates.valueAt(i)) {
                count++;
            }
        }
        return count;
    }

    public void clearChoices() {
        checkStates.clear();
    }

    /**
     * Does nothing in this stub, whereas Android's AdapterView version saves the first visible
     * position so that layout can restore it after the data changes.
     */
    public void rememberSyncState() {
    }
}
