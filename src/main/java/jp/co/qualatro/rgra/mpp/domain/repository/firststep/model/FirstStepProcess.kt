/*
 * Defines the ordered first-step stages, from SMS authentication to completion, and makes them
 * Parcelable by writing each constant's name and restoring it with valueOf. fromOrder maps a
 * stored order number back to its stage, falling back to Auth when no number is given.
 */
package jp.co.qualatro.rgra.mpp.domain.repository.firststep.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 初回ステップ企画
 *
 * @property order 順序
 */
enum class FirstStepProcess(val order: Int) : Parcelable {
    /**
     * SMS認証
     */
    Auth(1),

    /**
     * セキュリティパスワード登録
     */
    Security(2),

    /**
     * 生体認証設定
     */
    Biometrics(3),

    /**
     * プッシュ通知設定(オプション)
     */
    Push(4),

    /**
     * 初回ステップ完了
     */
    Complete(5),

    ;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the name is written, so createFromParcel must resolve it with valueOf, and renaming
        // a constant breaks any parcel that still holds the old name.
        out.writeString(name)
    }

    /**
     * fromOrder(3) gives Biometrics and fromOrder(null) gives Auth, but an order outside 1..5
     * makes first throw NoSuchElementException.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirstStepProcess> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<FirstStepProcess>(size)
        }

        /**
         * orderからFirstStepProcessインスタンスを設定する
         *
         * nullの場合はFirstStepProcess.Authを作成する
         *
         * @param integer order
         *
         * @return [FirstStepProcess] 初回ステップ企画、引数が存在しない場合はFirstStepProcess.Auth
         */
        fun fromOrder(integer: Int?) =
            integer?.let { order -> values().first { it.order == order } } ?: Auth
    }
}
