/*
 * Kodein type token: subclassing TypeReference records WebViewStateMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.webview2.WebViewStateMachine
import org.kodein.type.TypeReference

class BatchTypeToken : TypeReference<WebViewStateMachine>()
