/*
 * Listener that, once told the context is available, calls inject on the BaseFirstStepActivity
 * given at construction.
 */
package jp.co.qualatro.rgra.feature.firststep;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ContextReadyCallback implements OnContextAvailableListener {
    final BaseFirstStepActivity owner;

    ContextReadyCallback(BaseFirstStepActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context applicationContext) {
        // The context argument itself is not used.
        owner.inject();
    }
}
