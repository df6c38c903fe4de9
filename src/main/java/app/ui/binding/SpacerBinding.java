/*
 * Wraps the blank row's root view so it can be used wherever a ViewBinding is expected. bind looks
 * up no children, so it cannot miss one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of spacer_binding: the blank row has only its root.
 */
public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    return new SpacerBinding(rootView);
  }
}
