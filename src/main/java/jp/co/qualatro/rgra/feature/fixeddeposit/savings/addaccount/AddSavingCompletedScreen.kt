package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

/** The screen name reported when a savings account has been opened (the completion dialog shows no screen of its own). */
object AddSavingCompletedScreen
