/*
 * Stores an optional message id, title and text, serialized under msg_id, msg_title and msg, each
 * null when not given. equals and hashCode both use all three fields, so equal instances hash
 * alike.
 */
package jp.co.qualatro.rgra.mpp.api.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Status409Error(
    @SerialName("msg_id") val msgId: String? = null,
    @SerialName("msg_title") val msgTitle: String? = null,
    val msg: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Status409Error) return false

        if (msgId != other.msgId) return false
        if (msgTitle != other.msgTitle) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = msgId?.hashCode() ?: 0
        result = 31 * result + (msgTitle?.hashCode() ?: 0)
        // For example, if msgId hashes to 1, msgTitle to 2 and msg is null, the result is
        // 31*(31*1+2)+0 = 1023.
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Status409Error(msgId=$msgId, msgTitle=$msgTitle, msg=$msg)"
    }
}
