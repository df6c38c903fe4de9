/*
 * Turns incoming push data into typed messages and lets those messages travel between Android
 * components as Parcelables. fromRemoteMessage works out the display text, either from a string
 * resource named by the notification or from the alert field, and then hands it with the payload
 * JSON to parsePayload. fromJson sends a raw payload string through the same path with an empty
 * body. parsePayload resolves the server and message types, then picks a subtype from the first
 * known key found in the nested data object. Each subtype writes its fields in a fixed order, and
 * its CREATOR reads them back in that same order. Any failure in the public entry points is logged
 * and gives null.
 */
package app.push2

import logging.Logger

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage

import jp.co.qualatro.rgra.common.push.MessageType
import jp.co.qualatro.rgra.common.push.ServerType

import org.json.JSONObject

/**
 * Common shape of every variant: the text to show and the message type, which PushNotifier maps to
 * a notification channel.
 */
sealed class PushMessage : Parcelable {
    abstract val body: String
    abstract val messageType: MessageType

    internal
    /**
     * Variant chosen when the data object contains noticeNo; it keeps that value as a string.
     */
    data class Notice(
        override val body: String,
        internal val serverType: ServerType,
        override val messageType: MessageType,
        internal val noticeNo: String
    ) : PushMessage() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Notice> = object : Parcelable.Creator<Notice> {
                override fun createFromParcel(source: Parcel): Notice {
                    // Reads must follow writeToParcel's order exactly. Enums travel as their names
                    // and are restored with valueOf, which throws on an unknown name. The !!
                    // throws if a null string was written.
                    val body = source.readString()!!
                    val serverType = ServerType.valueOf(source.readString()!!)
                    val messageType = MessageType.valueOf(source.readString()!!)
                    val noticeNo = source.readString()!!
                    return Notice(body, serverType, messageType, noticeNo)
                }

                override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)
            }
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order here is the wire format: body, serverType name, messageType name,
            // noticeNo.
            dest.writeString(body)
            dest.writeString(serverType.name)
            dest.writeString(messageType.name)
            dest.writeString(noticeNo)
        }
    }

    internal
    /**
     * Variant chosen when data has entryDate. entryNo is required in that case, and getLong throws
     * if it is absent or not numeric.
     */
    data class Entry(
        override val body: String,
        internal val serverType: ServerType,
        override val messageType: MessageType,
        internal val entryDate: String,
        internal val entryNo: Long
    ) : PushMessage() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Entry> = object : Parcelable.Creator<Entry> {
                override fun createFromParcel(source: Parcel): Entry {
                    val body = source.readString()!!
                    val serverType = ServerType.valueOf(source.readString()!!)
                    val messageType = MessageType.valueOf(source.readString()!!)
                    val entryDate = source.readString()!!
                    // readLong pairs with the writeLong in writeToParcel. Reading the values in
                    // any other order or type would misalign every later field.
                    val entryNo = source.readLong()
                    return Entry(body, serverType, messageType, entryDate, entryNo)
                }

                override fun newArray(size: Int): Array<Entry?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The wire order is body, serverType, messageType, entryDate, then the entryNo long.
            dest.writeString(body)
            dest.writeString(serverType.name)
            dest.writeString(messageType.name)
            dest.writeString(entryDate)
            dest.writeLong(entryNo)
        }
    }

    internal
    /**
     * Variant chosen when data has receiptNum. updateDate must be present too, or getString throws
     * and the public caller returns null.
     */
    data class Receipt(
        override val body: String,
        internal val serverType: ServerType,
        override val messageType: MessageType,
        internal val receiptNum: String,
        internal val updateDate: String
    ) : PushMessage() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Receipt> = object : Parcelable.Creator<Receipt> {
                override fun createFromParcel(source: Parcel): Receipt {
                    val body = source.readString()!!
                    val serverType = ServerType.valueOf(source.readString()!!)
                    val messageType = MessageType.valueOf(source.readString()!!)
                    val receiptNum = source.readString()!!
                    val updateDate = source.readString()!!
                    return Receipt(body, serverType, messageType, receiptNum, updateDate)
                }

                override fun newArray(size: Int): Array<Receipt?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Same order as createFromParcel: the three common fields, then receiptNum and updateDate.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(body)
            dest.writeString(serverType.name)
            dest.writeString(messageType.name)
            dest.writeString(receiptNum)
            dest.writeString(updateDate)
        }
    }

    internal
    /**
     * Variant chosen when data has fundKbn. fundCd is optional and stays null when the key is
     * absent.
     */
    data class Fund(
        override val body: String,
        internal val serverType: ServerType,
        override val messageType: MessageType,
        internal val fundKbn: String,
        internal val fundCd: String?
    ) : PushMessage() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Fund> = object : Parcelable.Creator<Fund> {
                override fun createFromParcel(source: Parcel): Fund {
                    val body = source.readString()!!
                    val serverType = ServerType.valueOf(source.readString()!!)
                    val messageType = MessageType.valueOf(source.readString()!!)
                    val fundKbn = source.readString()!!
                    // No !! here because fundCd may be null; writeString(null) reads back as null.
                    val fundCd = source.readString()
                    return Fund(body, serverType, messageType, fundKbn, fundCd)
                }

                override fun newArray(size: Int): Array<Fund?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(body)
            dest.writeString(serverType.name)
            dest.writeString(messageType.name)
            dest.writeString(fundKbn)
            dest.writeString(fundCd)
        }
    }

    internal
    /**
     * Fallback variant used when the payload has no data object that can be parsed; it carries
     * only the common fields.
     */
    data class None(
        override val body: String,
        internal val serverType: ServerType,
        override val messageType: MessageType
    ) : PushMessage() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
                override fun createFromParcel(source: Parcel): None {
                    val body = source.readString()!!
                    val serverType = ServerType.valueOf(source.readString()!!)
                    val messageType = MessageType.valueOf(source.readString()!!)
                    return None(body, serverType, messageType)
                }

                override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(body)
            dest.writeString(serverType.name)
            dest.writeString(messageType.name)
        }
    }

    companion object {
        /**
         * Returns null on any failure: a missing alert or payload key, payload text that is not
         * JSON, or data that matches no variant.
         */
        fun fromRemoteMessage(context: Context, response: RemoteMessage) = try {
            val data = response.data
            // alert is required even when a localized body is found, because it is the fallback
            // text. error() throws, and the catch below turns that into null.
            val alert = data["alert"] ?: error("alert must not be null")
            val payload = JSONObject(data["payload"] ?: error("payload must not be null"))

            val n = response.notification
            // getIdentifier returns 0 for a name with no matching string resource in this package.
            // takeIf then yields null and the body falls back to alert. For example, a key absent
            // from resources gives 0, so body = alert.
            val body: String = n?.bodyLocalizationKey
                ?.let { name ->
                    context.resources.getIdentifier(name, "string", context.packageName)
                }
                ?.takeIf { it != 0 }
                ?.let { id ->
                    val args = n?.bodyLocalizationArgs ?: arrayOf()
                    // Format arguments are applied only when some are given; otherwise the
                    // resource text is returned without formatting.
                    when {
                        args.isNotEmpty() -> context.getString(id, *args)
                        else -> context.getString(id)
                    }
                } ?: alert

            // May still be null when the data object matches no known variant.
            parsePayload(body, payload)
        } catch (e: Throwable) {
            Logger.instance.log(e)
            null
        }

        /**
         * The JSON is the payload object itself, with serverType, messageType and data keys. There
         * is no notification text, so the body is empty.
         */
        fun fromJson(json: String): PushMessage? = try {
            parsePayload("", JSONObject(json))
        } catch (e: Throwable) {
            Logger.instance.log(e)
            null
        }

        private fun parsePayload(body: String, payload: JSONObject): PushMessage? {
            // Each enum's code is compared with the payload string. A missing or unmatched code
            // falls back to SSMB for the server and UNKNOWN for the message type.
            val serverType = ServerType.values().find { it.code == payload.optString("serverType") } ?: ServerType.SSMB
            val messageType = MessageType.values().find { it.code == payload.optString("messageType") } ?: MessageType.UNKNOWN

            // toString handles data sent either as a nested object or as a string holding JSON.
            // runCatching turns a missing data key, or text that does not parse, into null.
            val data = runCatching { JSONObject(payload["data"].toString()) }.getOrNull()
            // Branch order sets precedence: data containing both noticeNo and entryDate becomes a
            // Notice. Data with none of the listed keys gives null, not None.
            return when {
                data == null ->
                    PushMessage.None(body, serverType, messageType)
                data.has("noticeNo") ->
                    PushMessage.Notice(body, serverType, messageType, data.getString("noticeNo"))
                data.has("entryDate") ->
                    PushMessage.Entry(body, serverType, messageType, data.getString("entryDate"), data.getLong("entryNo"))
                data.has("receiptNum") ->
                    PushMessage.Receipt(body, serverType, messageType, data.getString("receiptNum"), data.getString("updateDate"))
                data.has("fundKbn") ->
                    PushMessage.Fund(body, serverType, messageType, data.getString("fundKbn"), if (data.has("fundCd")) data.getString("fundCd") else null)
                else ->
                    null
            }
        }
    }
}
