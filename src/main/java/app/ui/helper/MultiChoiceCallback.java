/*
 * Adds to the platform ActionMode.Callback a notification for each list item that is checked or
 * unchecked.
 */
package app.ui.helper;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public interface MultiChoiceCallback extends ActionMode.Callback {
    
    void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
    
}
