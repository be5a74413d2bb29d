/*
 * Starts deep-link attribution and holds its shared state: trackDeepLink fetches install data for
 * DeepLinkListener, which merges it into the link data, saves it through storeString and reports
 * to the static conversionListener, on success via notifySuccess.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AppsFlyerLib {
    public static ConversionListener conversionListener;

    public interface ConversionListener {
        void onAttributionSuccess(Map<String, String> attribution);

        void onAttributionFailure(String error);
    }

    public final void trackDeepLink(Context context, Map<String, String> linkData, String conversionDataUrl) {
        // The request runs on the calling thread, so the listener has already fired when this
        // returns.
        AttributionRequest.send(conversionDataUrl, new DeepLinkListener(this, linkData, new WeakReference<>(context)));
    }

    static void storeString(Context context, String key, String value) {
        context.getSharedPreferences("attribution", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static void notifySuccess(Map<String, String> attribution) {
        if (conversionListener != null) {
            conversionListener.onAttributionSuccess(attribution);
        }
    }
}
