/*
 * Holds the signed page shift that DetailsPhotosActivity posts through EventBus.
 */
package com.ixnoria.live.ui.details;

public class PositionEvent {
    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
