/*
 * Tracks deep links end to end with the test itself as conversion listener, keeping the last
 * reported result as text; the null context means nothing is saved.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AppsFlyerLibTest implements AppsFlyerLib.ConversionListener {
    private String heard;

    public void onAttributionSuccess(Map<String, String> attribution) {
        heard = attribution.toString();
    }

    public void onAttributionFailure(String error) {
        heard = error;
    }

    private String track(String url) {
        AppsFlyerLib.conversionListener = this;
        // Copied into a HashMap because the listener writes install values into this map, which
        // Map.of would reject.
        new AppsFlyerLib().trackDeepLink(null, new HashMap<>(Map.of("campaign", "link", "media", "mail")), url);
        return heard;
    }

    @Test
    public void installDataWins() {
        assertEquals("{campaign=install, media=mail}", track("file:src/test/resources/install.properties"));
    }

    @Test
    public void failureIsHeard() {
        assertEquals("java.net.MalformedURLException: no protocol: x", track("x"));
    }
}
