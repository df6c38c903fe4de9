/*
 * Kodein type token: subclassing TypeReference records MyCardStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.cardflow.MyCardStore
import org.kodein.type.TypeReference

class MerchantTypeToken : TypeReference<MyCardStore>()
