package app.dialog

import com.google.android.gms.maps.MapView

/**
 * MapViewHolder インターフェース
 *
 * Google Maps SDK を使用する Fragment が実装すべきインターフェースです。
 * MapView への参照を保持することで、ライフサイクルの適切な管理を可能にします。
 */
interface MapViewHolder {
  /**
   * Null means no map is present, and the lifecycle callbacks then do nothing for this fragment.
   */
  val mapView: MapView?
}
