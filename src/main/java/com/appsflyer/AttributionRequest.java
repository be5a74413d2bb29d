/*
 * Fetches a URL on the calling thread, parses the body as properties text, and reports one
 * outcome: the parsed entries, or the text of any exception from opening or reading.
 */
package com.appsflyer;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

final class AttributionRequest {
    interface AttributionListener {
        void onConversionDataSuccess(Map<String, String> installData);

        void onConversionDataFail(String error);
    }

    static void send(String url, AttributionListener listener) {
        Properties installData = new Properties();
        try (InputStream in = new URL(url).openStream()) {
            installData.load(in);
        } catch (Exception e) {
            listener.onConversionDataFail(e.toString());
            // Without this return a failed load would also be reported as success.
            return;
        }
        listener.onConversionDataSuccess((Map) installData);
    }
}
