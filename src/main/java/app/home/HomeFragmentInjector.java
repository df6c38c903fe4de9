package app.home;

/**
 * The object returned by generatedComponent() must implement this, or BaseFragment.inject fails on
 * its cast.
 */
public interface HomeFragmentInjector {
    void inject(HomeFragment fragment);
}
