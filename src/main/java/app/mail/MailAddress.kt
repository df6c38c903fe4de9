package app.mail

import android.os.Parcelable
import app.validation.Dto
import app.validation.ValidKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class MailAddress(val value: String) : Dto, Parcelable {
    companion object : ValidKey<MailAddress, MailAddressSingleton> {
        /**
         * The local part needs at least two characters and cannot start with a period. The domain
         * ends in a dot plus 2 to 6 ASCII letters.
         */
        private val EMAIL_REGEX = Regex("""^[[\p{ASCII}&&[\p{Alnum}\p{Punct}\$\+<=>\^|`~]]&&[^\.\"\(\),:;\<\>@]][[\p{ASCII}&&[\p{Alnum}\p{Punct}\$\+<=>\^|`~]]&&[^\"\(\),:;\<\>@]]+@[\p{ASCII}&&[\p{Alnum}\-\.]]+\.[\p{ASCII}&&[\p{Alpha}]]{2,6}$""")
        fun getEmailRegex(): Regex = EMAIL_REGEX
//        34.chr (ダブルクオート) のダブルクオート
//                40.chr (開き丸かっこ) の開き丸かっこ
//                41.chr (閉じ丸かっこ) の閉じ丸かっこ
//                44.chr (カンマ) のカンマ
//        59.chr (セミコロン) のセミコロン
//                58.chr (コロン) のコロン
//        60.chr (開き山かっこ) の開き山かっこ
//                62.chr (閉じ山かっこ) の閉じ山かっこ
//        64.chr (アットマーク) のアットマーク
//        46.chr (ピリオド) のピリオド
    }
}
