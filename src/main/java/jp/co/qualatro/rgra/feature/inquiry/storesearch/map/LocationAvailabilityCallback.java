/*
 * Turns the map's my-location layer on or off when the map becomes ready, using a
 * LocationAvailability captured at construction. An instance is passed to map setup as an
 * OnMapReadyCallback, and onMapReady reads the stored availability each time it runs.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map;

import com.google.android.gms.location.LocationAvailability;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

// 位置情報の利用可否を地図に反映するコールバック。
public final class LocationAvailabilityCallback implements OnMapReadyCallback {

  // 位置情報利用可否を示す情報
  public final LocationAvailability locationAvailability;

  /**
   * LocationAvailabilityCallback のコンストラクタ。
   *
   * <p>位置情報の利用可否を保持し、GoogleMap への反映に利用する。
   *
   * @param locationAvailability 位置情報利用可否の状態
   */
  public LocationAvailabilityCallback(LocationAvailability locationAvailability) {
    this.locationAvailability = locationAvailability;
  }

  /**
   * 地図表示準備完了時にコールバックされる。
   *
   * <p>位置情報の利用可否に応じて現在地表示の有効・無効を地図に反映する。
   *
   * @param googleMap 地図インスタンス
   */
  @Override
  public final void onMapReady(GoogleMap googleMap) {
    // Fails fast with an exception if the captured availability is null, before it is dereferenced
    // on the next line.
    Intrinsics.checkNotNullParameter(this.locationAvailability, "$locationAvailability");
    googleMap.setMyLocationEnabled(locationAvailability.isLocationAvailable());
  }
}
