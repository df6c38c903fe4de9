// Stand-in for the vendor's multiplatform core library (not served by any registry): only the members the app calls.
package com.teamlab.smartphone.multiplatform.core.util.env

/**
 * The bank the app is built for, found by name (case-insensitive): its bank code, and the value
 * sent as X-MFGAPP-Bank-Code.
 */
enum class Bank(val code: String, val host: String) {
    ExampleBank("0000", "0000"),
}
