/*
 * Inflates overlay_view on its own and exposes its root as a ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import jp.co.qualatro.rgra.R;

/**
 * View binding of overlay_view: the band (id resona_rl) that ActivityController adds to a screen.
 */
public final class OverlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private OverlayViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a view itself; the cast
    // requires the layout's root to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.overlay_view, null, false);
    return new OverlayViewBinding((ConstraintLayout) root);
  }
}
