// Stand-in for the vendor's multiplatform core library (not served by any registry): only the members the app calls.
package com.teamlab.smartphone.multiplatform.core.di

/**
 * DI tags of the two error handlers: Front shows the error, Back records it.
 */
enum class Handler {
    Front,
    Back,
}
