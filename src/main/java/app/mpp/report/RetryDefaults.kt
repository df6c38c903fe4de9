/*
 * Declares an empty object named RetryDefaults with no members or behaviour.
 */
package app.mpp.report

object RetryDefaults
