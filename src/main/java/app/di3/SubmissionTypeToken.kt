/*
 * Subclassing TypeReference keeps AuthRepositoryImpl readable at runtime despite generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.AuthRepositoryImpl
import org.kodein.type.TypeReference

class SubmissionTypeToken : TypeReference<AuthRepositoryImpl>()
