/*
 * Supplies KotlinTypeChecker with a type-constructor equality rule that relies only on
 * TypeConstructor.equals.
 */
package app.dispatch2;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

import org.jetbrains.annotations.NotNull;

public final class TypeConstructorEqualityChecker implements KotlinTypeChecker.TypeConstructorEquality {
    @Override // kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality
    public final boolean equals(
            @NotNull TypeConstructor a,
            @NotNull TypeConstructor b
    ) {
        // No special matching is done: the result is whatever a.equals(b) defines.
        return a.equals(b);
    }
}
