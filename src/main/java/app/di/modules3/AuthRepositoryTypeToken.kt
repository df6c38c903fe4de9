package app.di.modules3

import app.repository2.AuthRepository
import org.kodein.type.TypeReference

/**
 * RepositoryBinding resolves AuthRepository by the type this token captures.
 */
class AuthRepositoryTypeToken : TypeReference<AuthRepository>()
