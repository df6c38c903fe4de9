package geo

/**
 * A point in degrees, with the bearing (degrees) reached there when it ends a route.
 */
data class GeoCoordinate(
    val latitude: Double,
    val longitude: Double,
    val bearing: Double = 0.0,
)
