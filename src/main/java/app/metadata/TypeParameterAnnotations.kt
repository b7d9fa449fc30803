/*
 * Returns the annotations of a deserialized type parameter each time it is invoked. It passes the
 * parameter's proto and name resolver, both reached through the descriptor, to the
 * annotation-and-constant loader, then copies the result into a list.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeParameterDescriptor

/** Loads the annotations of a deserialized type parameter. */
class TypeParameterAnnotations(val descriptor: DeserializedTypeParameterDescriptor) : () -> List<Any?> {
  override fun invoke(): List<Any?> {
    val annotationAndConstantLoader = descriptor.n.components.annotationAndConstantLoader
    val proto = descriptor.proto

    return annotationAndConstantLoader.loadTypeParameterAnnotations(proto, descriptor.n.nameResolver)
      .toList()
  }
}
