/*
 * Kodein type token: subclassing TypeReference records LicenseList for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.licenses.LicenseList
import org.kodein.type.TypeReference

class ReportLineTypeToken : TypeReference<LicenseList>()
