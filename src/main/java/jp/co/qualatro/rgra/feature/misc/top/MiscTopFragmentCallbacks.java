/*
 * Receives both activity results and CommonDialogFragment dialog results for one MiscTopFragment,
 * and forwards each, with the fragment, to a static handler on MiscTopFragment. onActivityResult
 * casts its argument to ActivityResult, so any other type throws ClassCastException.
 */
package jp.co.qualatro.rgra.feature.misc.top;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialog.CommonDialogFragment;

public final class MiscTopFragmentCallbacks implements ActivityResultCallback, CommonDialogFragment.ResultCallback {
  public final MiscTopFragment fragment;

  public MiscTopFragmentCallbacks(MiscTopFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(Object o) {
    MiscTopFragment.handleActivityResult(this.fragment, (ActivityResult) o);
  }

  @Override
  public void onResult(int which, String tag) {
    MiscTopFragment.handleDialogResult(this.fragment, which, tag);
  }
}
