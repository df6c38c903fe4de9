/*
 * Delegates every descriptor member to the wrapped descriptor, overriding only the name,
 * nullability, equality, hashing and text.
 */
package serialinternal

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The descriptor of a nullable value: original's structure, marked nullable.
 */
class NullableDescriptor(val original: SerialDescriptor) : SerialDescriptor by original {
    override val serialName: String = original.serialName + "?"
    override val isNullable: Boolean get() = true

    /**
     * A wrapper never equals its own unwrapped original, so the two stay distinct as keys.
     */
    override fun equals(other: Any?): Boolean = other is NullableDescriptor && original == other.original

    override fun hashCode(): Int = original.hashCode() * 31

    override fun toString(): String = "$original?"
}
