package layout;

import android.content.Context;

/**
 * One item of the bottom navigation bar (WidthDistributingLayout creates them).
 */
public class ContextLayout extends com.google.android.material.navigation.NavigationBarItemView {
  public ContextLayout(Context context) {
    super(context);
  }

  @Override
  protected int getItemLayoutResId() {
    return com.google.android.material.R.layout.design_bottom_navigation_item;
  }
}
