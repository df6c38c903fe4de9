/*
 * Declares an empty object named TimeoutDefaults with no members or behaviour.
 */
package app.mpp.report

object TimeoutDefaults
