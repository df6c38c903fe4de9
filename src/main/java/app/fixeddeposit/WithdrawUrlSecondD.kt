package app.fixeddeposit

import P4.C_2
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw.setPath
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 passed to Lambda must match the two Function2 parameters.
 */
internal class WithdrawUrlSecondD(private val path: String) : Lambda<Unit>(2), Function2<C_2, C_2, Unit> {
    override fun invoke(url: C_2, it: C_2) {
        // The second argument is ignored; only the first receives the stored path.
        url.setPath(path)
    }
}
