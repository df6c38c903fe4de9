/*
 * Parcelable state that exposes a position index and a count.
 */
package app.state.flow

import android.os.Parcelable

interface DepositStateParcelable : Parcelable {

    val index: Int

    val count: Int
}
