/*
 * Context-available callback that BaseUpdateEmailAddressActivity registers in its constructor; it
 * ignores the given context and triggers the activity's one-time inject.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class UpdateEmailAddressContextListener implements OnContextAvailableListener {
  final BaseUpdateEmailAddressActivity activity;

  UpdateEmailAddressContextListener(BaseUpdateEmailAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
