package app.repository3

internal class RequiredUpdateCheckAction(
    private val repository: PushRepositoryImpl,
    private val token: String
) {
    /**
     * True when the token last sent, kept in the preferences, differs from this one.
     */
    suspend operator fun invoke() =
        repository.preferences.pushToken != token
}
