package com.telrelix.gamecenter.sdk.offline.ui.brower;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telrelix.gamecenter.sdk.offline.SdkGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The browser activity opens its home page with the SDK's query parameters appended. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsTheHomePageWithTheSdkParameters() {
        SdkGlobals.appContext = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class);
        intent.putExtra("home_page_title", "Ranking");
        intent.putExtra("home_page_url", "http://127.0.0.1:8100/rank/");
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();

        String url = shadowOf(activity.webView.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:8100/rank/?"));
        assertTrue(url, url.contains("&language=") && url.contains("&token="));
        assertTrue(activity.titleView.getText().toString().equals("Ranking"));
    }
}
