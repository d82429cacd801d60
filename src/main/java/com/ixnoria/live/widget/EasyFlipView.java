package com.ixnoria.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A card with two faces: it shows its last child (the cover) until flip() turns it, with a short rotation, to its
 * first child (what lies under the cover).
 */
public class EasyFlipView extends FrameLayout {
    private boolean flipped;

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // After inflation the last child, the cover, is shown.
        showFace();
    }

    public void flip() {
        flipped = !flipped;
        // The faces swap only in the end action, so the old face stays visible while the card
        // turns.
        animate().rotationY(flipped ? 180f : 0f).setDuration(300).withEndAction(this::showFace).start();
    }

    private void showFace() {
        for (int i = 0; i < getChildCount(); i++) {
            View face = getChildAt(i);
            boolean front = i == getChildCount() - 1;
            // The last child is visible when not flipped and the others when flipped; with fewer
            // than two children every child stays visible.
            face.setVisibility(getChildCount() < 2 || front != flipped ? VISIBLE : INVISIBLE);
            // The faces turn with the card, so with the card at 180° the shown face adds up to
            // 360° and is not mirrored.
            face.setRotationY(flipped ? 180f : 0f);
        }
    }
}
