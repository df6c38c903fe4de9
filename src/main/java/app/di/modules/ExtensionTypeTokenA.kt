package app.di.modules

import app.webview2.WebViewStateMachine
import org.kodein.type.TypeReference

/**
 * The WebViewStateMachine key also comes from WebViewStateMachineTypeToken; both are equal.
 */
class ExtensionTypeTokenA : TypeReference<WebViewStateMachine>()
