/*
 * Target type that BaseHiltFragment.inject casts the generated component to.
 */
package analysis2;

public interface FragmentInjector {
    void inject(AnalysisTopFragment fragment);
}
