package jp.co.qualatro.rgra.feature.misc.updmailaddress

/** Where the confirm screen stands: [InputPassword] asks for the password that authorises the update. */
sealed class UpdateEmailAddressState {
    object Confirming : UpdateEmailAddressState()
    object InputPassword : UpdateEmailAddressState()
}
