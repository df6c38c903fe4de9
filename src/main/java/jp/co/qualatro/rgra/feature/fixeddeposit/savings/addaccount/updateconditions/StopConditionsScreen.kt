package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

/** The screen name reported when the savings conditions have been stopped (the completion dialog shows no screen of its own). */
object StopConditionsScreen
