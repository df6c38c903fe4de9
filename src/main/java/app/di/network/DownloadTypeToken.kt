/*
 * Captures Robm9000Api, the key for ConfigSingletonBinding's MycardApiImpl.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.Robm9000Api
import org.kodein.type.TypeReference

class DownloadTypeToken: TypeReference<Robm9000Api>()
