/*
 * Sealed Parcelable base for the card parameter classes, each of which supplies its own Parcel
 * code.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcelable

sealed class MyCardParam : Parcelable
