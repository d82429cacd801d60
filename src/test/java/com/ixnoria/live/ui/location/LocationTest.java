/*
 * Checks the location screen with both location permissions already granted to the app: tapping
 * its button must start the home activity. The click's work is queued, so the main looper is run
 * before the next started activity is read.
 */
package com.ixnoria.live.ui.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.ixnoria.live.R;
import com.ixnoria.live.ui.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location screen: once location may be used, home opens. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Test
    public void allowedLocationOpensHome() {
        // Granting fine and coarse location up front means no permission request stands between
        // the tap and home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class).setup().get();
        location.findViewById(R.id.tv_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
