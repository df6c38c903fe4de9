/*
 * Counts down like ElementDescriptorIterator but yields element names. With two elements, next()
 * reads index 0 and then index 1.
 */
package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor

public class ElementNameIterator(private val descriptor: SerialDescriptor) : Iterator<String> {
    private var remainingCount: Int = descriptor.elementsCount

    override fun hasNext(): Boolean = remainingCount > 0

    override fun next(): String {
        val i = descriptor.elementsCount - remainingCount--
        return descriptor.getElementName(i)
    }
}
