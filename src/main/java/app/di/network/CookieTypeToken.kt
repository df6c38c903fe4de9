@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.NoticeApi
import org.kodein.type.TypeReference

/**
 * Key type for NoticeApi, which ValidatorSingletonBinding answers with a NoticeApiImpl.
 */
class CookieTypeToken: TypeReference<NoticeApi>()
