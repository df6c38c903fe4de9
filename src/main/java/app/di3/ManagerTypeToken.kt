/*
 * Subclassing TypeReference keeps BorrowingRepositoryImpl readable at runtime despite generic
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.BorrowingRepositoryImpl
import org.kodein.type.TypeReference

class ManagerTypeToken : TypeReference<BorrowingRepositoryImpl>()
