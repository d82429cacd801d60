/*
 * Callback for a long click on an item view, with its position.
 */
package com.ixnoria.live.ui.me.view;

import android.view.View;

public interface OnViewPositionLongClickListener {
  void onItemLongClick(View itemView, int position);
}
