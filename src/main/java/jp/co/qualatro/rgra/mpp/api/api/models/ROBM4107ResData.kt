/*
 * Payload decoded from the ROBM4107 response; all four properties lack defaults, so every key is
 * required, and needs_register must arrive as a JSON boolean.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ROBM4107ResData(
    @SerialName("bank_cd")
    val bankCd: String,
    @SerialName("branch_no")
    val branchNo: String,
    @SerialName("account_no")
    val accountNo: String,
    @SerialName("needs_register")
    val needsRegister: Boolean
)
