/*
 * Keeps the first and last frames of an oversized trace. For maxSize 5, front is 3 and back is 2,
 * so 10 frames become frames 0–2 followed by 8–9; odd sizes favour the front.
 */
package app.crash;

public class FrontBackStackTraceTrimmer implements StackTraceTrimmer {
    private final int maxSize;

    public FrontBackStackTraceTrimmer(int size) {
        this.maxSize = size;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxSize) {
            return stackTrace;
        }
        int back = maxSize / 2;
        int front = maxSize - back;
        StackTraceElement[] trimmed = new StackTraceElement[maxSize];
        System.arraycopy(stackTrace, 0, trimmed, 0, front);
        System.arraycopy(stackTrace, stackTrace.length - back, trimmed, front, back);
        return trimmed;
    }
}
