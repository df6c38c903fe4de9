/*
 * Open internal class with no members, so subclasses inherit no state.
 */
package numeric

internal open class EmptyHolder
