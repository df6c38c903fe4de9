/*
 * Bundles the target file Uri, the download type and the statement request into one Parcelable
 * value that can be passed as a single parcel.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import android.net.Uri
import android.os.Parcelable
import api.deposit.model.DepositDownloadStatementReq
import kotlinx.parcelize.Parcelize

@Parcelize
data class SaveFileDialogArgs(
    val fileUri: Uri,
    val downloadType: DepositSearchDownloadType,
    val statementReq: DepositDownloadStatementReq,
) : Parcelable
