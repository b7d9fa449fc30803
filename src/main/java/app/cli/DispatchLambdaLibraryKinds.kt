/*
 * Answers a dispatcher keyed by caseIndex, casting the untyped target, extra and value to the
 * kotlin-reflect types each case needs. Case 2 collects the functions that go by a name, case 3
 * applies forceWarning to a qualified type, and any other index builds the qualified type
 * arguments of a type. A wrong object for the index fails with ClassCastException at its cast.
 */
package app.cli

import app.util.collections.CollectionSizes
import qualifiers.TypeWithQualifiers
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext

// Cases of DispatchLambda.invoke that are copies of kotlin-reflect's own lambdas: they call private
// members of LazyJavaClassMemberScope and AbstractSignatureParts and use its private class
// TypeAndDefaultQualifiers (here TypeWithQualifiers), so they cannot compile against the real
// library. Nothing in the app constructs DispatchLambda with these cases. Kept verbatim, out of the
// build (build/excluded.txt).
private fun libraryCases(caseIndex: Int, target: Any?, extra: Any?, value: Any?): Any? {
  return when (caseIndex) {
      2 -> {
        val name = value as Name
        val simpleFunctionDescriptor = target as SimpleFunctionDescriptor

        // When the descriptor already has the requested name, it alone is the result and no scope
        // is searched.
        if (simpleFunctionDescriptor.name == name) {
          listOf(simpleFunctionDescriptor)
        } else {
          val memberScope = extra as LazyJavaClassMemberScope
          val methodsByName = memberScope.searchMethodsByNameWithoutBuiltinMagic(name)
          // Otherwise the supertype matches come first and the scope's own methods by that name
          // follow, since plus appends methodsByName after them.
          memberScope.searchMethodsInSupertypesWithoutBuiltinMagic(name).plus(
            methodsByName
          )
        }
      }
      3 -> {
        // Case 3 takes its type from extra and calls forceWarning with value as the receiver; a
        // null value throws at the !! operator.
        val type = (extra as TypeWithQualifiers).type
        @Suppress("UNCHECKED_CAST")
        with(target as AbstractSignatureParts<Any>) { value!!.forceWarning(type) }
      }
      else -> {
        value as TypeWithQualifiers
        val abstractSignatureParts = target as AbstractSignatureParts<*>
        val skipRawTypeArguments = abstractSignatureParts.skipRawTypeArguments
        // args stays null when the type is null or its constructor gives no parameters, so null
        // then means no argument list, as distinct from an empty list.
        var args: MutableList<TypeWithQualifiers>? = null
        val typeSystemContext = extra as TypeSystemContext
        val type = value.type

        with(typeSystemContext) {
          // Arguments of raw types are skipped when requested
          if (skipRawTypeArguments) {
            val rawType = if (type != null) type.asFlexibleType()?.asRawType() else null

            // This return leaves libraryCases itself with null, not only the with block, so no
            // arguments are built for a raw flexible type.
            if (rawType != null) {
              return null
            }
          }

          if (type != null) {
            val typeParameters = type.typeConstructor()?.getParameters()

            if (typeParameters != null) {
              val arguments = type.getArguments()
              val parameterIterator = typeParameters.iterator()
              val argumentIterator = arguments.iterator()
              // Capacity is the smaller of the two sizes because the loop stops at whichever
              // iterator runs out first, e.g. 3 parameters and 2 arguments give 2 entries.
              val list: MutableList<TypeWithQualifiers> = ArrayList(
                minOf(
                  CollectionSizes.sizeOf(typeParameters),
                  CollectionSizes.sizeOf(arguments)
                )
              )
              args = list

              while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                val typeParameterMarker: TypeParameterMarker = parameterIterator.next() as TypeParameterMarker
                val typeArgumentMarker: TypeArgumentMarker = argumentIterator.next() as TypeArgumentMarker

                // A star projection has no type of its own, so its entry keeps the outer
                // qualifiers unchanged with a null type; any other argument merges its own default
                // qualifiers into them.
                val arg = if (typeArgumentMarker.isStarProjection()) {
                  TypeWithQualifiers(null, value.qualifiers, typeParameterMarker)
                } else {
                  val type2 = typeArgumentMarker.getType()
                  TypeWithQualifiers(
                    type2,
                    with(abstractSignatureParts) { type2.extractAndMergeDefaultQualifiers(value.qualifiers) },
                    typeParameterMarker
                  )
                }

                list.add(arg)
              }
            }
          }
        }

        args
      }
  }
}
