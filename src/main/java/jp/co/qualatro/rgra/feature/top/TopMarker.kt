package jp.co.qualatro.rgra.feature.top

/**
 * Marker type with no members. It only tags the types that implement it.
 */
interface TopMarker
