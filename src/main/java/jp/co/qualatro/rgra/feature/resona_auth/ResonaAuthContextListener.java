package jp.co.qualatro.rgra.feature.resona_auth;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs BaseResonaAuthActivity's one-time injection once its context is available. The context argument is
 * not used.
 */
class ResonaAuthContextListener implements OnContextAvailableListener {

    final BaseResonaAuthActivity activity;

    ResonaAuthContextListener(BaseResonaAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        activity.inject();
    }
}
