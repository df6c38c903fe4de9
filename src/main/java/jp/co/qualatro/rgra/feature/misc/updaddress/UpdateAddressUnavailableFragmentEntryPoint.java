package jp.co.qualatro.rgra.feature.misc.updaddress;

/**
 * Entry point for Hilt injection
 */
public interface UpdateAddressUnavailableFragmentEntryPoint {

    /**
     * HiltUpdateAddressUnavailableFragment casts its component to this type, so the component must
     * implement it.
     */
    void injectUpdateAddressUnavailableFragment(UpdateAddressUnavailableFragment fragment);
}
