/*
 * Forwards soft-keyboard visibility changes to the target as onSwitchChanged(1, state). The target
 * must be a ChangeRemittanceLimitBinding2, and the int constructor argument is ignored.
 */
package listeners;

import app.selbetra.ChangeRemittanceLimitBinding2;

import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout;

public final class SoftKeyForwarder implements DetectableSoftKeyLayout.SoftKeyListener {

    final SoftKeyTarget target;

    public SoftKeyForwarder(SoftKeyTarget target, int dummy) {
        this.target = target;
    }

    @Override
    public void onSoftKeyVisibilityChanged(boolean state) {
        ((ChangeRemittanceLimitBinding2) target).onSwitchChanged(1, state);
    }

    public interface SoftKeyTarget {
    }
}
