/*
 * Captures Robm4500Api, keying ApiHostSingletonBinding's MiscApiImpl in mobileApiModule.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.Robm4500Api
import org.kodein.type.TypeReference

class UploadTypeToken: TypeReference<Robm4500Api>()
