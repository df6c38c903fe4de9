/*
 * Captures Robm6000Api, the type mobileApiModule binds to ContactApiBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.Robm6000Api
import org.kodein.type.TypeReference

class RetryPolicyTypeToken: TypeReference<Robm6000Api>()
