package app.concurrent

/**
 * Removes the app's stored data kept outside memory (the databases); true when nothing is left.
 */
interface ExternalService {
    fun delete(): Boolean
}
