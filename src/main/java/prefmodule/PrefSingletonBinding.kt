/*
 * Builds the DeviceIdStore singleton as a NeverClearPreferencesImpl wired to the NeverClear,
 * Normal and Recover_v1_7_0 ObservablePrefs storages and the RecoverUtil singleton.
 */
package prefmodule

import app.prefs.NeverClearPreferencesImpl
import app.prefs2.ObservablePrefs
import di.bindings.BindingContext
import jp.co.qualatro.rgra.mpp.pref.dao.PrefType
import org.kodein.di.instance
import preferencesrecover.RecoverUtil

/**
 * Each storage comes from the ObservablePrefs multiton, so these are the instances other bindings
 * get for those types.
 */
@Suppress("PrivatePropertyName")
internal val PrefSingletonBinding: BindingContext.() -> NeverClearPreferencesImpl = {
  NeverClearPreferencesImpl(
      neverClearStorage = instance<PrefType, ObservablePrefs>(
          arg = PrefType.NeverClear,
      ),
      normalStorage = instance<PrefType, ObservablePrefs>(
          arg = PrefType.Normal,
      ),
      recoverUtil = instance<RecoverUtil>(),
      recoverStorage = instance<PrefType, ObservablePrefs>(
          arg = PrefType.Recover_v1_7_0,
      ),
  )
}
