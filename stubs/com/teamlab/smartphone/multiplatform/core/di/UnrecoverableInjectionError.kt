// Stand-in for the vendor's multiplatform core library (not served by any registry): only the members the app calls.
package com.teamlab.smartphone.multiplatform.core.di

/**
 * A dependency that could not be built; Prefs when the preferences can't be opened.
 */
enum class UnrecoverableInjectionError {
    Prefs,
}
