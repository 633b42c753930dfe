// Stand-in for the consent SDK: asks no server. An update answers on the main thread with the
// kept status, and the request counts as coming from outside the EEA unless a test sets it.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static ConsentInformation instance;

    public String[] publisherIds;
    public ConsentStatus status = ConsentStatus.UNKNOWN;
    private boolean inEeaOrUnknown;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null)
            instance = new ConsentInformation();
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        this.publisherIds = publisherIds;
        // Unlike the consent SDK, this asks no server and never reports failure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentInfoUpdated(status);
            }
        });
    }

    /** True when the request counts as coming from the EEA or an unknown place. */
    public boolean e() {
        return inEeaOrUnknown;
    }

    public void setRequestLocationInEeaOrUnknown(boolean inEeaOrUnknown) {
        this.inEeaOrUnknown = inEeaOrUnknown;
    }
}
