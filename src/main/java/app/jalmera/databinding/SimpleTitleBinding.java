/*
 * Abstract holder for a simple title layout with an icon, a title and an included feature title;
 * only titleBinding is stored, and the icon and title arguments are dropped.
 */
package app.jalmera.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTitleBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final ViewFeatureTitleBinding titleBinding;

  protected SimpleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title, ViewFeatureTitleBinding titleBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBinding = titleBinding;
  }
}
