package com.ixnoria.live.widget.tiger;

import com.ixnoria.live.R;

/**
 * The pictures on the three wheels of the match slot view, ten per wheel (one per digit of the
 * number a spin lands on).
 */
public final class TigerImages {
    private static final int A = R.drawable.img_heart_card_1;
    private static final int B = R.drawable.img_heart_card_2;
    private static final int C = R.drawable.img_heart_card_3;
    private static final int P = R.drawable.img_heart_beat_plc;

    /**
     * The wheels share one four-picture cycle, each shifted by one, so a digit shows different
     * pictures across wheels.
     */
    public static final int[] slot1Images = {A, B, C, P, A, B, C, P, A, B};
    public static final int[] slot2Images = {B, C, P, A, B, C, P, A, B, C};
    public static final int[] slot3Images = {C, P, A, B, C, P, A, B, C, P};

    private TigerImages() {
    }
}
