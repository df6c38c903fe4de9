/*
 * Captures a throwable's localized message, class name and trimmed stack trace, then does the same
 * recursively for its cause chain with the same trimmer; a null cause ends the chain.
 */
package app.crash;

/**
 * 例外情報
 */
public class ThrowableInfo {
    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(Throwable throwable, StackTraceTrimmer trimmer) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = trimmer.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.cause = cause != null ? new ThrowableInfo(cause, trimmer) : null;
    }
}
