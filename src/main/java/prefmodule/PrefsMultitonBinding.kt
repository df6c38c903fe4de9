/*
 * Builds the DevicePreferences for each PrefType as an AppPreferences holding the app version from
 * Env, that type's ObservablePrefs storage and the shared DeviceIdStore.
 */
package prefmodule

import app.prefs.AppPreferences
import app.prefs.DeviceIdStore
import app.prefs2.ObservablePrefs
import di.bindings.BindingContext
import env.Env
import jp.co.qualatro.rgra.mpp.pref.dao.PrefType
import org.kodein.di.instance

@Suppress("PrivatePropertyName")
internal val PrefsMultitonBinding: BindingContext.(PrefType) -> AppPreferences = { type ->
  AppPreferences(
      appVersion = instance<Env>().appVersion,
      storage = instance<PrefType, ObservablePrefs>(
          arg = type,
      ),
      deviceIdStore = instance<DeviceIdStore>(),
  )
}
