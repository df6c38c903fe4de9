/*
 * Gives the apply activity typed access to its layout root and navigation host container; the
 * constructor looks the container up by id once, and inflate builds the binding from the layout.
 */
package app.jalmera.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.DataBindingComponent;

import jp.co.qualatro.rgra.app.RootOnlyBinding;

/**
 * Binding of activity_apply_visa_debit_card, which declares no variables.
 */
public class ActivityApplyJalmeRaCardBinding extends RootOnlyBinding {
  /** The container the application's navigation graphs are shown in. */
  public final FragmentContainerView navHost;

  public ActivityApplyJalmeRaCardBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    navHost = root.findViewById(jp.co.qualatro.rgra.R.id.nav_host);
  }

  public static ActivityApplyJalmeRaCardBinding inflate(LayoutInflater inflater) {
    // No parent and attachToRoot false, so the caller attaches the returned root; the cast fails
    // if the layout yields another binding class.
    return (ActivityApplyJalmeRaCardBinding) ViewDataBinding.inflateInternal(inflater, jp.co.qualatro.rgra.R.layout.activity_apply_visa_debit_card, null, false, null);
  }
}
