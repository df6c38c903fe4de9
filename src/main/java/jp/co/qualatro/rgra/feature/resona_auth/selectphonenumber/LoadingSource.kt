/*
 * Exposes a single observable Boolean loading state as LiveData.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import androidx.lifecycle.LiveData

interface LoadingSource {
    val loading: LiveData<Boolean>
}
