package jp.co.qualatro.rgra.feature.misc.updaddress;

/**
 * Entry point for Hilt injection
 */
public interface UpdateAddressActivityEntryPoint {

    /**
     * HiltUpdateAddressActivity casts its component to this type, so the component must implement
     * it.
     */
    void injectUpdateAddressActivity(UpdateAddressActivity activity);
}
