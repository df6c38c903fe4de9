package app.dialog;

public final class RegistryFactory {
    // Creates a property reference and passes it to the reflection factory.
    public static Ha.s_2 create(Class ownerClass, String name, String signature, int flags) {
        Ha.s_2 reference = new Ha.s_2(ownerClass, name, signature, flags);
        Ha.D_2.e(reference);
        // The same instance that was passed to Ha.D_2.e is returned.
        return reference;
    }
}
