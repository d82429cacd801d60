/*
 * A RelativeLayout that keeps a checked flag and, while it is set, adds Android's checked state to
 * its drawable state, so state-list drawables on it can show the selection.
 */
package com.ixnoria.live.ui.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout implements Checkable {
  private boolean checked;
  private static final int[] CHECKED_STATE_SET = {
          android.R.attr.state_checked
  };

  public CheckableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  public void setChecked(boolean checked) {
    if (checked != this.checked) {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  /**
   * 切换选择状态
   */
  @Override
  public void toggle() {
    setChecked(!checked);
  }
  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved for state_checked, and mergeDrawableStates fills it only while
    // the layout is checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked()) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }
}
