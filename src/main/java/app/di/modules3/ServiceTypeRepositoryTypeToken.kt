package app.di.modules3

import app.repository2.ServiceTypeRepository
import org.kodein.type.TypeReference

/**
 * ServiceBinding resolves ServiceTypeRepository by the type this token captures.
 */
class ServiceTypeRepositoryTypeToken : TypeReference<ServiceTypeRepository>()
