package jp.co.qualatro.rgra.feature.resona_auth;

import android.content.Context;

import androidx.annotation.NonNull;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs BaseRepository's one-time injection once its context is available. The context argument is
 * not used.
 */
class UserApi implements OnContextAvailableListener {

    final BaseRepository activity;

    UserApi(BaseRepository activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        activity.inject();
    }
}
