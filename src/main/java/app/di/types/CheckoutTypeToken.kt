/*
 * Kodein type token: the TypeReference subclass records MyCardSettingsStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.cardfeature.MyCardSettingsStateMachine
import org.kodein.type.TypeReference

class CheckoutTypeToken : TypeReference<MyCardSettingsStateMachine>()
