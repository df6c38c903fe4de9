package jp.co.qualatro.rgra.feature.resona_auth

/**
 * A handler when init [EnterVerificationCodeFragment].
 *
 * @param fragment [EnterVerificationCodeFragment]
 */
class EnterVerificationCodeInitHandler(private val fragment: EnterVerificationCodeFragment) : (Unit) -> Unit {
    /**
     * The Unit argument is ignored; loading always starts through initLoad.
     */
    override fun invoke(unit: Unit) {
        EnterVerificationCodeFragment.initLoad(fragment)
    }
}
