package jp.co.qualatro.rgra.feature.notifications;

/**
 * Marker parameter type of the package-private constructor of ActionNotificationsToDetailsArgs.
 */
class ConstructorMarker {
}
