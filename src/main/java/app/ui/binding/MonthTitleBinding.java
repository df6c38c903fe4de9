/*
 * Holds the month header's root and its title text view, which bind finds once by id. getRoot
 * returns the same root view the binding was made from, so no lookups happen later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.co.qualatro.rgra.R;

/**
 * Binding of month_title: the month header of a statement page.
 */
public final class MonthTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  private MonthTitleBinding(@NonNull View rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthTitleBinding bind(@NonNull View rootView) {
    return new MonthTitleBinding(rootView, rootView.findViewById(R.id.title_view));
  }
}
