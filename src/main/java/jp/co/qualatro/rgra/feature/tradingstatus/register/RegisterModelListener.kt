package jp.co.qualatro.rgra.feature.tradingstatus.register

/**
 * モデルを受け取るリスナ
 */
interface RegisterModelListener {

    /**
     * モデルを通知する
     */
    fun onModelChanged(model: RegisterModel)
}
