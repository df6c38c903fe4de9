package jp.co.qualatro.rgra.feature.misc.soltenor

/** The screen name reported when the phone-number confirmation shows its dialog (the dialog has no screen of its own). */
object ConfirmPhoneNumberDialogScreen
