/*
 * Callback contract for reporting that an item moved from one list position to another.
 */
package com.lorleria.LocalVideo;

public interface ItemTouchListener {
  void onItemMoved(int fromPosition, int toPosition);
}
