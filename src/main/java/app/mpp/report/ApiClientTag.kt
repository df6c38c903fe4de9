/*
 * Declares ApiClientTag, a singleton object with no members or state.
 */
package app.mpp.report

object ApiClientTag
