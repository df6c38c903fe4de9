/*
 * Supplies the ObservablePrefs storage for each PrefType by delegating to createPreferences.
 */
package prefmodule

import app.prefs2.ObservablePrefs
import di.bindings.BindingContext
import jp.co.qualatro.rgra.mpp.pref.dao.PrefType
import settings.prefs.createPreferences

@Suppress("PrivatePropertyName")
internal val PrefMultitonBinding: BindingContext.(PrefType) -> ObservablePrefs = { type ->
    createPreferences(type)
}
