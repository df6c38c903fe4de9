package app.di.modules3

import app.remittance.RemittanceLimitViewModel
import org.kodein.type.TypeReference

/**
 * Lets typeToken read RemittanceLimitViewModel from the generic supertype at runtime.
 */
class RemittanceLimitViewModelTypeToken : TypeReference<RemittanceLimitViewModel>()
