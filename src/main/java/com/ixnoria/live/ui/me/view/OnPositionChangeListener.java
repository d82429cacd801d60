/*
 * Callback reporting that an item moved from one position to another.
 */
package com.ixnoria.live.ui.me.view;

public interface OnPositionChangeListener {
  void onPositionChanged(int fromPosition, int toPosition);
}
