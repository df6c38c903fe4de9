package jp.co.qualatro.rgra.feature.misc.updaddress;

/**
 * Entry point for Hilt injection
 */
public interface EnterAddressFragmentEntryPoint {

    /**
     * HiltEnterAddressFragment casts its component to this type, so the component must implement
     * it.
     */
    void injectEnterAddressFragment(EnterAddressFragment fragment);
}
