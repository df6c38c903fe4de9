/*
 * Subclassing TypeReference keeps NotificationsRepositoryImpl readable at runtime despite generic
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.NotificationsRepositoryImpl
import org.kodein.type.TypeReference

class ApiTypeToken : TypeReference<NotificationsRepositoryImpl>()
