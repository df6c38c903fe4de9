/*
 * Forwards context availability to its owning activity, which triggers that activity's one-time
 * injection; the supplied context is not used.
 */
package jp.co.qualatro.rgra.feature.changepassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ChangePasswordContextListener implements OnContextAvailableListener {
  final BaseChangePasswordActivity owner;

  ChangePasswordContextListener(final BaseChangePasswordActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onContextAvailable(final Context context) {
    owner.inject();
  }
}
