/*
 * Observable message and title for a busy popup, plus a request to hide it.
 */
package app.popup

import androidx.lifecycle.LiveData
import jp.co.qualatro.rgra.common.AppString

interface BusyPopupModel {
    /**
     * 現在表示しているメッセージを取得する。
     */
    fun getMessage(): LiveData<AppString>
    fun getTitle(): LiveData<AppString>

    fun hide()
}
