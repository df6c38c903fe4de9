package jp.co.qualatro.rgra.feature.tradingstatus;

import android.content.Context;

/**
 * Forwards its callback to injectActivity, which ignores repeat calls.
 */
final class TradingStatusActivityListener implements b.b_2 {
    final TradingStatusActivityBase activity;

    TradingStatusActivityListener(TradingStatusActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.injectActivity();
    }
}
