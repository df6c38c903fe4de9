package app.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.MapView

/**
 * MapViewLifecycleCallbacks - Google Maps SDK ライフサイクルマネージャー
 *
 * FragmentManager.FragmentLifecycleCallbacks を実装し、MapView を含む Fragment の
 * ライフサイクルイベントを自動的に MapView に伝播させます。
 *
 * このクラスを FragmentManager に登録することで、Fragment の onViewCreated / onStart /
 * onResume / onPause / onStop / onSaveInstanceState / onDestroyView の各タイミングで、
 * MapView の同等メソッドが自動的に呼び出されます。
 *
 * 使用方法:
 * ```
 * parentFragmentManager.registerFragmentLifecycleCallbacks(
 *   MapViewLifecycleCallbacks,
 *   true
 * )
 * ```
 *
 * 注意: このクラスは Fragment 側で MapViewHolder インターフェースを実装している必要があります。
 */
object MapViewLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
  
  override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
    // Fragments that do not implement MapViewHolder, or have a null mapView, are skipped in every
    // callback.
    if (f is MapViewHolder) f.mapView?.onResume()
  }
  
  override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
    if (f is MapViewHolder) f.mapView?.onPause()
  }
  
  override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
    if (f is MapViewHolder) f.mapView?.onSaveInstanceState(outState)
  }
  
  override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
    if (f is MapViewHolder) {
      f.mapView?.let {
        it.onStart()
      }
    }
  }
  
  override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
    if (f is MapViewHolder) f.mapView?.onStop()
  }
  
  override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, bundle: Bundle?) {
    // The fragment's saved bundle goes to MapView.onCreate, so what onFragmentSaveInstanceState
    // wrote is read back here.
    if (f is MapViewHolder) f.mapView?.onCreate(bundle)
  }
  
  override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
    // Tied to view destruction rather than fragment destruction, mirroring onCreate in
    // onFragmentViewCreated.
    if (f is MapViewHolder) f.mapView?.onDestroy()
  }
}
