/*
 * Holds a fixed class descriptor whose element names, descriptors, annotations and optional flags
 * are copied from the builder into arrays once, at construction. Lookups by index are then plain
 * array reads, and lookups by name go through a map built from the name array. Equality checks the
 * serial name, type parameters, element count and each element's serial name and kind. The hash is
 * computed lazily from the type parameters alone.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.serial

import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.internal.compactArray as toDescriptorArray
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.hashDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.SerialDescriptor

internal class GeneratedSerialDescriptor(
  override val serialName: String,
  override val kind: SerialKind,
  override val elementsCount: Int,
  typeParameters: List<SerialDescriptor>,
  builder: DescriptorBuilder
) : SerialDescriptor, CachedNames {
  override val annotations: List<Annotation> = builder.annotations

  private val elementNameSet: Set<String> = builder.elementNames.toSet()
  private val elementNameArray: Array<String> = builder.elementNames.toTypedArray()
  /**
   * elementsCount is a separate constructor argument; the index getters read these arrays directly
   * and throw ArrayIndexOutOfBoundsException for an index outside them.
   */
  private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toDescriptorArray()
  private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
  private val elementOptional: BooleanArray = builder.elementOptionality.toBooleanArray()
  /**
   * If a name repeats, associate keeps the later entry, so getElementIndex returns the last
   * position of that name.
   */
  private val elementIndices: Map<String, Int> = elementNameArray.withIndex().associate { (i, name) -> name to i }
  private val typeParameters: Array<SerialDescriptor> = typeParameters.toDescriptorArray()

  override val serialNames: Set<String> get() = elementNameSet
  override val isNullable: Boolean get() = false
  // -3 marks a name that is not an element of this descriptor
  override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3
  /**
   * Element names and annotations are not compared, so two descriptors that differ only in element
   * names are equal.
   */
  override fun equals(other: Any?): Boolean = this === other || other is GeneratedSerialDescriptor && serialName == other.serialName && typeParameters.contentEquals(other.typeParameters) && 
                                                     elementsCount == other.elementsCount &&
                                                     (0 until elementsCount).all {
                                                         getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                                                             getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
                                                       }

  override val isInline: Boolean get() = false

  override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]
  override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]
  override fun isElementOptional(index: Int): Boolean = elementOptional[index]
  override fun getElementName(index: Int): String = elementNameArray[index]
  /**
   * A descriptor named P with one element x, whose descriptor is named Q, prints "P(x: Q)".
   */
  override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { i -> "${getElementName(i)}: ${getElementDescriptor(i).serialName}" }

  /**
   * Computed on the first hashCode call and reused afterwards; it reads only typeParameters, which
   * equals also compares.
   */
  private val hashCodeLazy = lazy { hashDescriptor(this.typeParameters) }
  override fun hashCode(): Int = hashCodeLazy.value
}
