/*
 * Single callback that the refresh row's binding is given.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

interface RefreshListener {
    fun onRefresh()
}
