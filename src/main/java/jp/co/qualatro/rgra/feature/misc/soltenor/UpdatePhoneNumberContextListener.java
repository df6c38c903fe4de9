/*
 * Context-available callback that BaseUpdatePhoneNumberActivity registers in its constructor; it
 * ignores the given context and triggers the activity's one-time inject.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class UpdatePhoneNumberContextListener implements OnContextAvailableListener {
  final BaseUpdatePhoneNumberActivity activity;

  UpdatePhoneNumberContextListener(BaseUpdatePhoneNumberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
