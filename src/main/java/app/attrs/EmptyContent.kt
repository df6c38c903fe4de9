package app.attrs

import Q4.b_2

/**
 * One shared instance. a() always returns 0L.
 */
object EmptyContent : b_2.b_3() {
    override fun a(): Long = 0L
    override fun toString(): String = "EmptyContent"
}
