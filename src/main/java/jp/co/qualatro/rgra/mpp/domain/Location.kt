/*
 * Holds a latitude and longitude in degrees and solves geodesic problems on an ellipsoid with
 * Vincenty's formulas. destination moves forward from this point by a distance and bearing and
 * returns a new Location, while distanceTo works the other way and measures the distance to a
 * second point. Both methods convert degrees to radians, scale latitude tangents by the 1 -
 * flattening factor, and iterate a series until successive values differ by less than 1e-12. The
 * class is also Parcelable and writes latitude then longitude as doubles.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable
import geo.GeoCoordinate
import java.lang.Math.toDegrees
import java.lang.Math.toRadians
import log.AppLog
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class Location(
    val latitude: Double,
    val longitude: Double
): Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Location) return false

        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = result * 31 + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "Location(latitude=$latitude, longitude=$longitude)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    /**
     * Vincentyの順解法で、この地点から距離[distance](m)・方位角[bearing](度)だけ進んだ地点を求める
     */
    fun destination(distance: Double, bearing: Double): Location {
        val start = GeoCoordinate(latitude, longitude)
        val startLatitude = toRadians(start.latitude)
        // startLongitude stays in degrees; it is added only at the end, after the longitude change
        // has been converted to degrees.
        val startLongitude = start.longitude
        val azimuth = toRadians(bearing)
        // 0.9966471893352525 = 1 - 扁平率
        val tanU1 = tan(startLatitude) * 0.9966471893352525
        // Gets cos U1 from tan U1 through cos = 1 / sqrt(1 + tan²).
        val cosU1 = sqrt(1.0 / (tanU1.pow(2.0) + 1.0))
        val cosAlpha1 = cos(azimuth)
        val sinAlpha1 = sin(azimuth)
        val sigma1 = atan2(tanU1, cosAlpha1)
        val sinAlpha = cosU1 * sinAlpha1
        val sinSqAlpha = sinAlpha.pow(2.0)
        val cosSqAlpha = 1.0 - sinSqAlpha
        val semiMinorAxisSq = 6.35675237404401E06.pow(2.0)
        // uSq scales cos²α by a squared-axes ratio built from the two radii, and it feeds both
        // bigB and the divisor of initialSigma.
        val uSq = (6.37813706E06.pow(2.0) - semiMinorAxisSq) / semiMinorAxisSq * cosSqAlpha
        val bigB = (((74 - 47 * uSq) * uSq + -128) * uSq + 256) * (uSq / 1024)
        // The first guess for σ is the distance divided by the product of the series A and the
        // radius whose square is semiMinorAxisSq.
        val initialSigma = distance /
                (((((320 - 175 * uSq) * uSq + -768) * uSq + 4096) * (uSq / 16384) + 1.0) * 6.35675237404401E06)
        var iterations = 0
        var sigma = initialSigma
        var nextSigma: Double
        // σが収束するまで反復する
        while (true) {
            // The loop has no pass limit: it ends on convergence or when sigma is NaN. A NaN
            // nextSigma fails the < test and becomes sigma, and the next pass breaks on it, so the
            // NaN carries through to the result.
            if (sigma.isNaN()) {
                nextSigma = sigma
                break
            }
            iterations++
            val sinSigma = sin(sigma)
            val cosSigma = cos(sigma)
            val sinSqSigma = sinSigma.pow(2.0)
            val cos2SigmaM = cos(2.0 * sigma1 + sigma)
            val cosSq2SigmaM = cos2SigmaM.pow(2.0)
            // nextSigma is the Δσ correction added to initialSigma, the first guess, not to the
            // previous σ.
            nextSigma = (((2.0 * cosSq2SigmaM + -1) * cosSigma -
                    (4.0 * cosSq2SigmaM + -3.0) * ((sinSqSigma * 4.0 + -3.0) * (bigB / 6 * cos2SigmaM))) *
                    (bigB / 4) + cos2SigmaM) * (sinSigma * bigB) + initialSigma
            if (abs(nextSigma - sigma) < 1e-12) {
                break
            }
            sigma = nextSigma
        }
        AppLog.d("ComputeLocationByVincentyKt : ${iterations}回で収束")
        val sinU1 = tanU1 * cosU1
        val cosSigma = cos(nextSigma)
        val sinSigma = sin(nextSigma)
        val sinU1SinSigma = sinU1 * sinSigma
        val cosU1CosSigma = cosU1 * cosSigma
        val cosU1CosSigmaCosAlpha1 = cosU1CosSigma * cosAlpha1
        // Taking the end latitude from atan2 keeps it within ±90°, and the denominator is scaled
        // by the same 1 - flattening factor.
        val endLatitude = atan2(
            cosU1 * sinSigma * cosAlpha1 + sinU1 * cosSigma,
            sqrt((sinU1SinSigma - cosU1CosSigmaCosAlpha1).pow(2.0) + sinSqAlpha) * 0.9966471893352525
        )
        // With bearing 0, sinAlpha1 and sinAlpha are 0, so lambda is 0 and the correction term
        // below vanishes, leaving the longitude unchanged.
        val lambda = atan2(sinSigma * sinAlpha1, cosU1CosSigma - sinU1SinSigma * cosAlpha1)
        // 0.0033528106647474805 equals 1 minus the factor noted above, and 0.00020955066654671753
        // is that value divided by 16.
        val bigC = ((4.0 - 3 * cosSqAlpha) * 0.0033528106647474805 + 4.0) * (0.00020955066654671753 * cosSqAlpha)
        val cos2SigmaM = cos(sigma1 * 2.0 + nextSigma)
        val endLongitude = toDegrees(
            lambda - (((2.0 * cos2SigmaM.pow(2.0) + -1) * (bigC * cosSigma) + cos2SigmaM) * (bigC * sinSigma) + nextSigma) *
                    ((1.0 - bigC) * 0.0033528106647474805 * sinAlpha)
        ) + startLongitude
        val finalBearing = atan2(sinAlpha, -sinU1 * sinSigma + cosU1CosSigmaCosAlpha1)
        // The final bearing is passed to GeoCoordinate, but only end.latitude and end.longitude go
        // into the returned Location.
        val end = GeoCoordinate(toDegrees(endLatitude), endLongitude, toDegrees(finalBearing))
        return Location(end.latitude, end.longitude)
    }

    /**
     * Vincentyの逆解法で、[otherLocation]までの距離(m)を求める
     */
    fun distanceTo(otherLocation: Location): Float {
        val startLatitude = toRadians(latitude)
        val startLongitude = toRadians(longitude)
        val endLatitude = toRadians(otherLocation.latitude)
        val longitudeDiff = toRadians(otherLocation.longitude) - startLongitude
        // u1 and u2 are latitudes whose tangents are scaled by the same kind of 1 - flattening
        // factor.
        val u1 = atan(tan(startLatitude) * 0.996647189328169)
        val u2 = atan(tan(endLatitude) * 0.996647189328169)
        val cosU1 = cos(u1)
        val cosU2 = cos(u2)
        val sinU1 = sin(u1)
        val sinU2 = sin(u2)
        val cosU1CosU2 = cosU1 * cosU2
        val sinU1SinU2 = sinU1 * sinU2
        var lambda = longitudeDiff
        var bigA = 0.0
        var sigma = 0.0
        var deltaSigma = 0.0
        var iteration = 0
        // λが収束するまで最大20回反復する
        while (iteration < 20) {
            val cosLambda = cos(lambda)
            val sinLambda = sin(lambda)
            val crossTerm = cosU2 * sinLambda
            val meridianTerm = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda
            val sinSigma = sqrt(meridianTerm * meridianTerm + crossTerm * crossTerm)
            val cosSigma = cosLambda * cosU1CosU2 + sinU1SinU2
            sigma = atan2(sinSigma, cosSigma)
            // Coincident points give sinSigma 0, so sinAlpha is set to 0 rather than dividing by
            // zero.
            val sinAlpha = if (sinSigma == 0.0) {
                0.0
            } else {
                sinLambda * cosU1CosU2 / sinSigma
            }
            val cosSqAlpha = 1.0 - sinAlpha * sinAlpha
            // A path along the equator gives cosSqAlpha 0, so cos2SigmaM is set to 0 for the same
            // reason.
            val cos2SigmaM = if (cosSqAlpha == 0.0) {
                0.0
            } else {
                cosSigma - sinU1SinU2 * 2.0 / cosSqAlpha
            }
            val uSq = 0.006739496756586903 * cosSqAlpha
            bigA = (((320.0 - 175.0 * uSq) * uSq + -768) * uSq + 4096.0) * (uSq / 16384.0) + 1
            val bigB = (((74.0 - 47.0 * uSq) * uSq + -128.0) * uSq + 256.0) * (uSq / 1024.0)
            val bigC = ((4.0 - cosSqAlpha * 3.0) * 0.0033528106718309896 + 4.0) * (0.00020955066698943685 * cosSqAlpha)
            val cosSq2SigmaM = cos2SigmaM * cos2SigmaM
            deltaSigma = (((cosSq2SigmaM * 2.0 + -1.0) * cosSigma -
                    (cosSq2SigmaM * 4.0 + -3.0) * ((sinSigma * 4.0 * sinSigma + -3.0) * (bigB / 6.0 * cos2SigmaM))) *
                    (bigB / 4.0) + cos2SigmaM) * (bigB * sinSigma)
            val nextLambda = (((2.0 * cos2SigmaM * cos2SigmaM + -1.0) * (bigC * cosSigma) + cos2SigmaM) *
                    (sinSigma * bigC) + sigma) * ((1.0 - bigC) * 0.0033528106718309896 * sinAlpha) + longitudeDiff
            if (abs((nextLambda - lambda) / nextLambda) < 1e-12) {
                break
            }
            iteration++
            lambda = nextLambda
        }
        // The distance is b·A·(σ − Δσ), with b written as 6.3567523142E06, narrowed to Float.
        return ((sigma - deltaSigma) * (bigA * 6.3567523142E06)).toFloat()
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
