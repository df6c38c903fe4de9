/*
 * Declares an empty object named ErrorDefaults with no members or behaviour.
 */
package app.mpp.report

object ErrorDefaults
