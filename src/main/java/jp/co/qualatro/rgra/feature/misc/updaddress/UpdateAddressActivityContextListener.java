package jp.co.qualatro.rgra.feature.misc.updaddress;

import android.content.Context;

class UpdateAddressActivityContextListener implements b.b_2 {
    final HiltUpdateAddressActivity activity;
    UpdateAddressActivityContextListener(HiltUpdateAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.injectActivity();
    }
}
