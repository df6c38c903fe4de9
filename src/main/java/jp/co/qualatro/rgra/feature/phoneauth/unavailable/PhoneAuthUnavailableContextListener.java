/*
 * Bridges the context-available callback to PhoneAuthUnavailableActivityBase.inject, so an
 * activity that registers this in its constructor is injected once a context exists; the supplied
 * context itself is unused.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.activity.contextaware.OnContextAvailableListener;

class PhoneAuthUnavailableContextListener implements OnContextAvailableListener {

    final PhoneAuthUnavailableActivityBase activity;

    PhoneAuthUnavailableContextListener(PhoneAuthUnavailableActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        activity.inject();
    }
}
