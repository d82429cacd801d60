package com.ixnoria.live.ui.shortvideo;

import java.io.Serializable;

/**
 * Where the short-video player opens: the feed item to start at and the feed page it came from.
 */
public class ShortVideoParams implements Serializable {
    private final int startPosition;
    private final int currentPage;

    /**
     * The type argument is not stored. Only the start position and the page are kept.
     */
    public ShortVideoParams(int startPosition, int currentPage, int type) {
        this.startPosition = startPosition;
        this.currentPage = currentPage;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
