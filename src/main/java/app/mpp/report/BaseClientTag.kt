/*
 * Declares BaseClientTag, a singleton object with no members or state.
 */
package app.mpp.report

object BaseClientTag
