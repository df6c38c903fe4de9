/*
 * Contract for turning a stack trace into a possibly shorter array.
 */
package app.crash;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
