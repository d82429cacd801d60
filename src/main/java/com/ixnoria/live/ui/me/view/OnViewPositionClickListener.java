/*
 * Callback for a click on an item view, with its position.
 */
package com.ixnoria.live.ui.me.view;

import android.view.View;

public interface OnViewPositionClickListener {
  void onItemClick(View itemView, int position);
}
