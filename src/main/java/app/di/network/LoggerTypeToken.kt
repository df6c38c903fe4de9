/*
 * Captures Robm0500Api, which mobileApiModule binds to FixedDepositApiBinding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.Robm0500Api
import org.kodein.type.TypeReference

class LoggerTypeToken: TypeReference<Robm0500Api>()
