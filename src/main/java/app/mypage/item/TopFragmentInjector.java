package app.mypage.item;

/**
 * The object returned by generatedComponent() must implement this, or BaseFragment.inject fails on
 * its cast.
 */
public interface TopFragmentInjector {
    void inject(TopFragment fragment);
}
