/*
 * Shortens a stack trace in stages: each given trimmer runs in order until the array has at most
 * 1024 frames, and a FrontBackStackTraceTrimmer then cuts anything still longer down to maxSize.
 */
package app.crash;

public class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    private final StackTraceTrimmer[] trimmers;
    private final FrontBackStackTraceTrimmer sizeTrimmer;

    public CompositeStackTraceTrimmer(int maxSize, StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.sizeTrimmer = new FrontBackStackTraceTrimmer(maxSize);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // The 1024 test does not use maxSize. With maxSize 500, 800 frames come back untouched,
        // while 3000 frames cut by the trimmers to 1500 still go through sizeTrimmer.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] trimmed = stackTrace;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmed.length <= 1024) {
                break;
            } else {
                trimmed = trimmer.trim(trimmed);
            }
        }
        if (trimmed.length > 1024) {
            return sizeTrimmer.trim(trimmed);
        }
        return trimmed;
    }
}
