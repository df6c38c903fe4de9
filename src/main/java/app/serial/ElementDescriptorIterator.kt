/*
 * Iterates a descriptor's element descriptors in index order by counting down from elementsCount.
 * With three elements, next() reads indexes 0, 1, then 2.
 */
package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor

public class ElementDescriptorIterator(private val descriptor: SerialDescriptor) : Iterator<SerialDescriptor> {
    private var remainingCount: Int = descriptor.elementsCount

    override fun hasNext(): Boolean = remainingCount > 0

    override fun next(): SerialDescriptor {
        val i = descriptor.elementsCount - remainingCount--
        return descriptor.getElementDescriptor(i)
    }
}
