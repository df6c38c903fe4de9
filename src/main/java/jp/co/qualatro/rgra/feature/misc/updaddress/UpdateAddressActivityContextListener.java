/*
 * Forwards the activity's context-available callback to HiltUpdateAddressActivity.injectActivity
 * and ignores the context itself; the activity's injected flag makes repeated calls do nothing.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress;

import android.content.Context;

class UpdateAddressActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    final HiltUpdateAddressActivity activity;
    UpdateAddressActivityContextListener(HiltUpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
