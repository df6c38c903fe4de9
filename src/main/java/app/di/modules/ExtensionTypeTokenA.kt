@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.webview2.WebViewStateMachine
import org.kodein.type.TypeReference

/**
 * The WebViewStateMachine key also comes from WebViewStateMachineTypeToken; both are equal.
 */
class ExtensionTypeTokenA : TypeReference<WebViewStateMachine>()
