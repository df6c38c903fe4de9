/*
 * When invoked, writes the given token into the repository preferences as pushToken.
 */
package app.repository3

internal class SavePushTokenAction(
    private val repository: PushRepositoryImpl,
    private val token: String
) {
    suspend operator fun invoke(){
        repository.preferences.pushToken = token
    }
}
