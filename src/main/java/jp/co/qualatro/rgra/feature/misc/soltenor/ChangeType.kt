package jp.co.qualatro.rgra.feature.misc.soltenor

/**
 * 変更種別
 */
enum class ChangeType {

    /** 未変更 */
    NotChanged,

    /** 変更 */
    Changed,

    /** 電話番号削除 */
    Delete,

}
