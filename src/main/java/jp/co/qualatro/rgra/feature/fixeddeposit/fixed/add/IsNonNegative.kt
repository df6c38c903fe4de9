/*
 * A function object that accepts zero and any positive Int.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

internal object IsNonNegative : (Int) -> Boolean {

    override fun invoke(value: Int): Boolean {
        return value >= 0
    }
}
