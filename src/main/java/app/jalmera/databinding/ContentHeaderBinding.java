/*
 * Abstract holder for a header layout that embeds the shared feature title; of its constructor
 * arguments only the included titleBinding is stored, and icon and title are dropped.
 */
package app.jalmera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentHeaderBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final ViewFeatureTitleBinding titleBinding;

  protected ContentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, ViewFeatureTitleBinding titleBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBinding = titleBinding;
  }
}
