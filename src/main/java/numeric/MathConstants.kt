/*
 * Internal singleton exposing the natural log of two, computed once when first accessed.
 */
package numeric

internal object MathConstants {
    val naturalLog2: Double = kotlin.math.ln(2.0)

    init {
        // 計算結果は保持されない
        kotlin.math.sqrt(kotlin.math.sqrt(Math.ulp(1.0)))
    }
}
