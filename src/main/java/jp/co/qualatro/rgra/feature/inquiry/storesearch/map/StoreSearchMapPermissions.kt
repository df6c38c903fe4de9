/*
 * Starts location updates for the store map when both location permissions are held, and otherwise
 * requests them with request code 0.
 */
package jp.co.qualatro.rgra.feature.inquiry.storesearch.map

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * 位置情報に関するパーミッション
 */
private val LOCATION_PERMISSIONS: Array<String> = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * 位置情報の使用の許可状態を確認して許可されていれば、位置情報更新を行う
 */
fun StoreSearchMapFragment.requestLocationPermission() {
    val requireActivity = requireActivity()
    if (PermissionUtils.hasSelfPermissions(requireActivity, *LOCATION_PERMISSIONS)) {
        restartLocationUpdates()
    } else {
        // The answer comes back through the fragment's permission callback, and
        // handlePermissionResult acts only on this same request code 0.
        requestPermissions(LOCATION_PERMISSIONS, 0)
    }
}

/**
 * 位置情報の使用の許可結果が得られたときに呼び出されるメソッドの実装
 */
@Suppress("LongMethod")
fun StoreSearchMapFragment.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        0 -> {
            // verifyPermissions needs every entry in grantResults to be granted, so one denial
            // falls through to enableMyLocation below.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // 許可されていれば、位置情報更新を開始する
                restartLocationUpdates()
                return
            }

            if (!LOCATION_PERMISSIONS.any {
                    shouldShowRequestPermissionRationale(it)
                }
            ) {

                // パーミッション確認ダイアログの「もう二度と表示しない」にチェックが入ったと見なす
                enableMyLocation()
            } else {
                enableMyLocation()
            }
        }
    }
}
