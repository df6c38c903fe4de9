/*
 * Lists the preference stores, each pairing a private unique key with a public store name.
 */
package jp.co.qualatro.rgra.mpp.pref.dao

enum class PrefType constructor(private val uniqueKey: String, val prefName: String) {
    Normal("", "appPreferences"),
    NeverClear(
        "NeverClearPreferences",
        // SharedPreferencesにVersionNameの追加、及び名称を変更させる
        "NeverClearPreferences_v2"
    ),
    /**
     * Uses NeverClear's key, "NeverClearPreferences", as its store name, which is NeverClear's
     * store name without the "_v2" suffix.
     */
    Recover_v1_7_0(
        uniqueKey = "",
        prefName = NeverClear.uniqueKey
    )
    ;
}
