package com.ixnoria.live.imagepicker.view;

/** The shapes of the area a picked picture is cut to. */
public class CropImageView {
    /**
     * Declaration order fixes ordinal(): RECTANGLE is 0, CIRCLE is 1.
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
