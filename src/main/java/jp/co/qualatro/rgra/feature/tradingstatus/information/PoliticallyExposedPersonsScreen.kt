package jp.co.qualatro.rgra.feature.tradingstatus.information

// Identifies the politically exposed persons screen for screen tracking.
class PoliticallyExposedPersonsScreen private constructor()
