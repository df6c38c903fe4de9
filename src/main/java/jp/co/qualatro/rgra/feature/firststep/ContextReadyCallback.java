package jp.co.qualatro.rgra.feature.firststep;

import android.content.Context;

class ContextReadyCallback implements b.b_2 {
    final BaseFirstStepActivity owner;

    ContextReadyCallback(BaseFirstStepActivity owner) {
        this.owner = owner;
    }

    /**
     * The owner is injected when a context arrives; the context itself is ignored.
     */
    @Override
    public void a(Context applicationContext) {
        owner.inject();
    }
}
