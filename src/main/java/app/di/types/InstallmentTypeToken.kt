/*
 * Kodein type token: the TypeReference subclass records PasswordResetMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.securitypassword.PasswordResetMachine
import org.kodein.type.TypeReference

class InstallmentTypeToken : TypeReference<PasswordResetMachine>()
