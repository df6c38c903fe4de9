/*
 * Holds a layout that exposes a single MapView; instances come from inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

public abstract class MapViewBinding extends jp.co.qualatro.rgra.app.BaseViewDataBinding {
  @NonNull
  public final MapView mapView;

  protected MapViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  /**
   * Passes the caller's parent and attach flag to inflateInternal. With attachToRoot true the view
   * is added to root; otherwise root, if given, only supplies layout parameters.
   */
  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, 2131493262, root, attachToRoot, null);
  }
}
