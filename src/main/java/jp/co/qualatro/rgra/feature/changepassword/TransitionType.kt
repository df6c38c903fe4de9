package jp.co.qualatro.rgra.feature.changepassword

/**
 * 画面表示アニメーションの種別
 */
enum class TransitionType {

    /** プッシュ */
    PUSH,

    /** モーダル表示 */
    MODAL

}
