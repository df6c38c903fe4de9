package app.di.modules3

import app.licenses.LicenseItem
import org.kodein.type.TypeReference

/**
 * Lets typeToken read LicenseItem from the generic supertype at runtime.
 */
class LicenseItemTypeToken : TypeReference<LicenseItem>()
