/*
 * Exposes the account number held in this repository's preferences as a suspending extension.
 */
package app.repository3

suspend fun MenuRepositoryImpl.accountNoCoroutine() = preferences.accountNo
