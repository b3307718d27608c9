/*
 * Callbacks for when a media holder is checked or unchecked, or attached.
 */
package app.render;

import app.media.MediaHolder;

public interface ItemSelectionListener {
        void onHolderChecked(MediaHolder mediaHolder, boolean checked);

        void onHolderAttached(MediaHolder mHolder);
    }
