/*
 * Abstract holder for a title layout with image, caption, description and title views plus an
 * included feature title; only titleBinding is stored, and the other four constructor arguments
 * are discarded.
 */
package app.jalmera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentTitleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final ViewFeatureTitleBinding titleBinding;

  protected ContentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView caption, TextView description, TextView title,
      ViewFeatureTitleBinding titleBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBinding = titleBinding;
  }
}
