package selection

/**
 * 選択入力を受け取るUI向けインターフェース。
 */
interface SelectionHost {
    /**
     * 追加選択可能か。
     */
    val canSelectMore: Boolean

    /**
     * 仕様IDの選択を通知する。
     */
    fun onSpecSelected(specId: String)
}
