/*
 * Declares an empty object named ClientDefaults with no members or behaviour.
 */
package app.mpp.report

object ClientDefaults
