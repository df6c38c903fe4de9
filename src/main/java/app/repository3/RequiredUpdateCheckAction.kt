package app.repository3

internal class RequiredUpdateCheckAction(
    private val repository: PushRepositoryImpl,
    private val token: String
) {
    /**
     * True when the token held by pushApi differs from this one.
     */
    suspend operator fun invoke() =
        repository.pushApi.getPushToken() != token
}
