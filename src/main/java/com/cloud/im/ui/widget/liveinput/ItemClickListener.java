/*
 * Callback for tapping an item given by title, path and resource.
 */
package com.cloud.im.ui.widget.liveinput;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(int position, View view, String title, String path, int resource);

}
