/*
 * Holds five shared values, each made by its own f_2 call.
 */
package app.attrs

import U0.f_2

object SharedInstances {
    val primary = f_2()
    val secondary = f_2()
    val tertiary = f_2()
    val quaternary = f_2()
    val quinary = f_2()
}
