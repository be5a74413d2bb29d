/*
 * Handles the outcome of an attribution request for a deep link. On success it merges the install
 * data into the shared attribution map, stores the map and reports it through AppsFlyerLib. On
 * failure it stores the unchanged map and reports the error, but only when a conversion listener
 * is registered.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class DeepLinkListener implements AttributionRequest.AttributionListener {
    private AppsFlyerLib appsFlyerLib;
    private Map attributionData;
    private WeakReference contextRef;

    DeepLinkListener(AppsFlyerLib appsFlyerLib, Map attributionData, WeakReference contextRef) {
        this.appsFlyerLib = appsFlyerLib;
        this.attributionData = attributionData;
        this.contextRef = contextRef;
    }

    @Override
    public final void onConversionDataSuccess(Map<String, String> installData) {
        // Install values overwrite any same-named keys, and the caller's map is changed in place.
        for (String key : installData.keySet()) {
            this.attributionData.put(key, installData.get(key));
        }
        // Storing before notifying means the saved copy already holds the merged install data.
        storeDeeplinkAttribution(this.attributionData);
        AppsFlyerLib.notifySuccess(this.attributionData);
    }

    @Override
    public final void onConversionDataFail(String error) {
        // If no conversion listener is set, a failure stores nothing.
        if (AppsFlyerLib.conversionListener != null) {
            storeDeeplinkAttribution(this.attributionData);
            AppsFlyerLib.conversionListener.onAttributionFailure(error);
        }
    }

    // Stores the attribution data as JSON under "deeplinkAttribution" while the context is still alive
    private void storeDeeplinkAttribution(Map<String, String> attribution) {
        // A collected context makes get() return null, so the store is skipped.
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            AppsFlyerLib.storeString(context, "deeplinkAttribution", new JSONObject(attribution).toString());
        }
    }
}
