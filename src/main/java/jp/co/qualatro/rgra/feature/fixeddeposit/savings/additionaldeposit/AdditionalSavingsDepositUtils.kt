package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

// Marker class used as the screen key for tracking.
class AdditionalSavingsDepositUtils private constructor()
