package jp.co.qualatro.rgra.feature.tradingstatus.information

// Identifies the common reporting standard screen for screen tracking.
class CommonReportingStandardScreen private constructor()
