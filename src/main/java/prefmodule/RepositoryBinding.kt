/*
 * Builds the RecoverUtil singleton over the Recover_v1_7_0 storage.
 */
package prefmodule

import app.prefs.PrefsStorage
import app.prefs2.ObservablePrefs
import di.bindings.BindingContext
import jp.co.qualatro.rgra.mpp.pref.dao.PrefType
import org.kodein.di.instance
import preferencesrecover.RecoverUtilImpl

/**
 * The cast requires the storage created for that type to also be a PrefsStorage, or resolution
 * fails with ClassCastException.
 */
@Suppress("PrivatePropertyName")
internal val RepositoryBinding: BindingContext.() -> RecoverUtilImpl = {
  RecoverUtilImpl(
      preferences = instance<PrefType, ObservablePrefs>(
          arg = PrefType.Recover_v1_7_0,
      ) as PrefsStorage,
  )
}
