/*
 * Registers the preference bindings in one Kodein module: per-PrefType ObservablePrefs and
 * DevicePreferences multitons, plus DeviceIdStore and RecoverUtil singletons, each built by a
 * binding lambda from this package; providePrefs reads the Normal DevicePreferences back out.
 */
package prefmodule

import app.prefs.DeviceIdStore
import app.prefs.DevicePreferences
import app.prefs2.ObservablePrefs
import di.bindings.InstanceContext
import jp.co.qualatro.rgra.mpp.pref.dao.PrefType
import org.kodein.di.DI
import org.kodein.di.bindMultiton
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import preferencesrecover.RecoverUtil

/**
 * DIの設定をまとめたModule
 */
public val PREF_MODULE: DI.Module = DI.Module(name = "prefModule") {

    // PrefTypeごとのObservablePrefsの生成
    bindMultiton<PrefType, ObservablePrefs>(creator = PrefMultitonBinding)

    // DeviceIdStoreの生成
    bindSingleton<DeviceIdStore>(creator = PrefSingletonBinding)

    // PrefTypeごとのDevicePreferencesの生成
    bindMultiton<PrefType, DevicePreferences>(creator = PrefsMultitonBinding)

    // RecoverUtilの生成
    bindSingleton<RecoverUtil>(creator = RepositoryBinding)
}

/**
 * [PrefType.Normal]の[DevicePreferences]を取得する
 *
 * @param context [InstanceContext]
 * @return [DevicePreferences]
 */
public fun providePrefs(context: InstanceContext): DevicePreferences {
    // As a multiton binding, repeated calls with PrefType.Normal get the same instance from the
    // container.
    return context.instance<PrefType, DevicePreferences>(
        arg = PrefType.Normal,
    )
}
