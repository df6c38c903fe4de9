/*
 * Declares a host that supplies a fused location client, looked up from a fragment.
 */
package app.branch.map

import com.google.android.gms.location.FusedLocationProviderClient

interface FragmentLocationHost {
    val locationClient : FusedLocationProviderClient
}
