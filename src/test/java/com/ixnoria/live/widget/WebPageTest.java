/*
 * Opens pages in the app's web screens through Robolectric, reading started intents from the
 * application shadow and loaded URLs from the WebView shadow. One test passes an internal-browser
 * deep link to DeepLinkRouter. The other starts H5GameActivity and calls its WebViewClient
 * directly with an app-scheme link and then a web link.
 */
package com.ixnoria.live.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixnoria.live.R;
import com.ixnoria.live.base.common.web.H5GameActivity;
import com.ixnoria.live.ui.details.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser opens its page; a link of the app's own scheme opens its screen, from a page too. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * The application context that starts every screen here, whose shadow records the started
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void internalBrowserLinkOpensThePage() {
        // openDeepLink returns true once it has handled the link; the url parameter carries the
        // page to open.
        assertTrue(DeepLinkRouter.openDeepLink(app, "gaga://gaga.live/internal/browser?url=https://example.org/help"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewManager.class.getName(), page.getComponent().getClassName());
        WebViewManager browser = Robolectric.buildActivity(WebViewManager.class, page).setup().get();
        // The browser loads exactly the URL taken from the link's url parameter.
        assertEquals("https://example.org/help", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void appLinkInAPageOpensItsScreen() {
        H5GameActivity.start(app, "https://example.org/game", "Game");
        // The start call only records an intent, so the test builds the activity from that intent.
        H5GameActivity game = Robolectric.buildActivity(H5GameActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        WebView view = game.findViewById(R.id.load_webview);
        assertEquals("https://example.org/game", shadowOf(view).getLastLoadedUrl());
        assertEquals("Game", ((TextView) game.findViewById(R.id.web_view_title)).getText().toString());

        // The client that the activity set on its WebView, called here as the WebView would call
        // it.
        WebViewClient client = shadowOf(view).getWebViewClient();
        // An app-scheme link is consumed, and its uid parameter becomes the long USER_ID extra of
        // the DetailsActivity intent, 7.
        assertTrue(client.shouldOverrideUrlLoading(view, "gaga://gaga.live/profile?uid=7"));
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(7L, profile.getLongExtra("USER_ID", 0));

        // A web link is also consumed, but it is loaded into the same view and starts no screen.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/next"));
        assertEquals("https://example.org/next", shadowOf(view).getLastLoadedUrl());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
