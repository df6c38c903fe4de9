package app.di.modules

import org.kodein.type.TypeReference
import phoneauth.PhoneAuthRepository

/**
 * Used by MultitonFactoryC to look up the untagged PhoneAuthRepository binding.
 */
class CacheTypeTokenA : TypeReference<PhoneAuthRepository>()
