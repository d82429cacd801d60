package com.ixnoria.live.util.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the customer service chat link (a messenger link) in the app that handles it. */
public class CustomerServiceLauncher {
    private static final CustomerServiceLauncher INSTANCE = new CustomerServiceLauncher();

    public static CustomerServiceLauncher getInstance() {
        return INSTANCE;
    }

    public void launch(Context context, String url) {
        // Starting an activity from a context that is not an activity requires NEW_TASK.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
