/*
 * Holds a TradingStatusActivityBase and calls its injectActivity when AndroidX signals the context
 * is available; the Context argument itself is not used.
 */
package jp.co.qualatro.rgra.feature.tradingstatus;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

final class TradingStatusActivityListener implements OnContextAvailableListener {
    final TradingStatusActivityBase activity;

    TradingStatusActivityListener(TradingStatusActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
