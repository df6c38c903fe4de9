package prefmodule

import app.prefs.DevicePreferences
import jp.co.qualatro.rgra.mpp.pref.dao.PrefType
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

object SecurityModuleProvider {

    /**
     * The [PrefType.Normal] preferences; the binding is a multiton, so every caller shares one.
     */
    fun providePrefs(di: DirectDIAware): DevicePreferences = di.instance(arg = PrefType.Normal)
}
