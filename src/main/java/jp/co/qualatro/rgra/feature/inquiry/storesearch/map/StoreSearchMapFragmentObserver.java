package jp.co.qualatro.rgra.feature.inquiry.storesearch.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

// 地図の準備完了時に、種別に応じて StoreSearchMapFragment の処理を呼び出すコールバック。
public final class StoreSearchMapFragmentObserver implements OnMapReadyCallback {
  // 処理対象の Fragment
  public final StoreSearchMapFragment fragment;
  // コールバックタイプ識別用の数値
  public final int callbackType;

  /**
   * StoreSearchMapFragmentObserverのコンストラクタ。
   *
   * <p>対象の Fragment とコールバック種別を受け取る。
   *
   * @param fragment マップ機能を持つ Fragment
   * @param callbackType コールバック種別を示す数値
   */
  public StoreSearchMapFragmentObserver(StoreSearchMapFragment fragment, int callbackType) {
    this.callbackType = callbackType;
    this.fragment = fragment;
  }

  /**
   * GoogleMap の準備完了時にコールバックされる。
   *
   * <p>Fragment に対して setupMap または moveToCurrentLocation を実行する。
   *
   * @param googleMap 準備済みの GoogleMap インスタンス
   */
  @Override
  public final void onMapReady(GoogleMap googleMap) {
    switch (callbackType) {
      case 0:
        this.fragment.setupMap(googleMap);
        break;
      default:
        this.fragment.moveToCurrentLocation(googleMap);
        break;
    }
  }
}
