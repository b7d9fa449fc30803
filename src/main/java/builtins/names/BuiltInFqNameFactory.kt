/*
 * Builds the qualified name, within the built-ins package, of a primitive type or of its array
 * type, as chosen by kind.
 */
package builtins.names

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.FqName

class BuiltInFqNameFactory(private val type: PrimitiveType, private val kind: Int) : Function0<FqName> {
    override fun invoke(): FqName = when(kind) {
        // Kind 0 selects the array type name; any other kind selects the plain type name.
        0 -> StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(type.arrayTypeName)
        else -> StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(type.typeName)
    }
}
