package androidx.databinding;

/**
 * The component the bindings are built with. The app declares no instance binding adapters, so it
 * has no members (the data-binding compiler generates this interface; the runtime does not ship it).
 */
public interface DataBindingComponent {
}
