/*
 * Mutable holder of the current user id and session token, both nullable.
 */
package session

interface SessionStore {

    var userId: String?
    var sessionToken: String?
}
