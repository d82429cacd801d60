package com.ixnoria.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordFilterTest {

    /** The profile editor masks contact words in the self-description as MeEditextActivity calls the filter. */
    @Test
    public void masksContactWordsInTheDescription() {
        // init reads the word list from the app; both tests call it before any lookup.
        SensitiveWordFilter.init(RuntimeEnvironment.getApplication());
        String description = "ADD MY TELEGRAM OR FB";
        // The 2 is the argument MeEditextActivity passes.
        assertTrue(SensitiveWordFilter.containsSensitiveWord(description, 2));
        // Each word found becomes one "*", whatever its length.
        assertEquals("ADD MY * OR *", SensitiveWordFilter.replaceSensitiveWords(description, "*", 2));
        assertFalse(SensitiveWordFilter.containsSensitiveWord("HELLO THERE", 2));
    }

    /** A keyword followed by part of a longer one is reported as the keyword alone, e.g. "TEL" in "TELEVISION". */
    @Test
    public void reportsOnlyTheKeywordBeforeAPartialLongerOne() {
        SensitiveWordFilter.init(RuntimeEnvironment.getApplication());
        // Only "TEL" is found; "TELEVISION" is not reported as a whole word.
        assertEquals(Collections.singleton("TEL"), SensitiveWordFilter.findSensitiveWords("WATCHING TELEVISION", 2));
    }
}
