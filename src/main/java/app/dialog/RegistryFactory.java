package app.dialog;

public final class RegistryFactory {
    // Creates a property reference and passes it to the reflection factory.
    public static kotlin.jvm.internal.PropertyReference1Impl create(Class ownerClass, String name, String signature, int flags) {
        kotlin.jvm.internal.PropertyReference1Impl reference = new kotlin.jvm.internal.PropertyReference1Impl(ownerClass, name, signature, flags);
        kotlin.jvm.internal.Reflection.property1(reference);
        // The same instance that was passed to Reflection.property1 is returned.
        return reference;
    }
}
