@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.FixedDepositApi2
import org.kodein.type.TypeReference

/**
 * Key type for FixedDepositApi2, which ValidatorSingletonBinding answers with a NoticeApiImpl.
 */
class CookieTypeToken: TypeReference<FixedDepositApi2>()
