/*
 * Callbacks reporting that the media item at a list index was updated, selected or removed.
 */
package app.render;

import app.media.MediaItem;

public interface ItemEventListener {
    void onItemUpdated(int index, MediaItem item);
    void onItemSelected(int index, MediaItem item);
    void onItemRemoved(int index, MediaItem item);
}
