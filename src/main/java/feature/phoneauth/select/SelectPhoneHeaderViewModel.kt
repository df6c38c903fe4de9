/*
 * Exposes, as LiveData, whether submitting is allowed; the header item hands it to its layout.
 */
package feature.phoneauth.select

import androidx.lifecycle.LiveData

interface SelectPhoneHeaderViewModel {
    val submitEnabled: LiveData<Boolean>
}
