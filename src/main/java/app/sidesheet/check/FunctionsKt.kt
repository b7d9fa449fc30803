/*
 * Static helpers that assemble strings with StringBuilder, step hash values, size protobuf
 * varints, write debug logs and register Koin definitions in a Module. None of them keep state.
 * The methods that take a builder append to the caller's own builder, so it still holds the
 * appended text after the call.
 */
package app.sidesheet.check

import android.util.Log
import androidx.datastore.preferences.protobuf.CodedOutputStream
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object FunctionsKt {
    @JvmStatic
    fun checkedFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
        // Reads the flag's bit out of the packed flags. The null check then throws, naming
        // expression, if no Boolean came back.
        val value = field.get(flags)
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return value
    }

    @JvmStatic
    fun concat(first: String, second: String?): String {
        // A null second is appended as the text "null", so concat("a", null) gives "anull".
        return StringBuilder(first).append(second).toString()
    }

    // Values 1 to 3 give false, 4 and 5 give true, anything else fails.
    @JvmStatic
    fun isFourOrFive(value: Int): Boolean {
        return when (value) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun scaleAndOffset(value: Float, offset: Float, scale: Float, base: Float): Float {
        // Example: value 5, offset 1, scale 2 and base 3 give (5 - 1) * 2 + 3 = 11.
        return (value - offset) * scale + base
    }

    @JvmStatic
    fun intHashStep(value: Int, accumulator: Int, multiplier: Int): Int {
        // An Int's hashCode is the Int itself, so this is (value + accumulator) * multiplier,
        // wrapping on overflow. For example, 3, 4 and 31 give 217.
        return (value.hashCode() + accumulator) * multiplier
    }

    @JvmStatic
    fun uInt32SizePlus(value: Int, first: Int, second: Int, third: Int): Int {
        // The varint size treats value as unsigned: 1 byte up to 127, 2 for 300, and 5 for any
        // negative value. The three counts are then added to it.
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third
    }

    @JvmStatic
    fun stringHashStep(value: String, accumulator: Int, multiplier: Int): Int {
        // This is the same step as intHashStep but uses the String's content hash, so equal
        // strings give equal results.
        return (value.hashCode() + accumulator) * multiplier
    }

    @JvmStatic
    fun concatTwoInts(first: Int, second: Int, prefix: String, middle: String?): String {
        // The output order is prefix, first, middle, second, so concatTwoInts(1, 2, "x=", ",")
        // yields "x=1,2".
        return StringBuilder(prefix).append(first).append(middle).append(second).toString()
    }

    @JvmStatic
    fun appendInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // Appends to the caller's builder, so the caller's builder is changed too. The label is
        // the one RecyclerView builds for its exception messages (exceptionLabel, package-private
        // there), rebuilt from its public getters.
        builder.append(" ").append(view.toString()).append(", adapter:").append(view.adapter)
            .append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
        return builder.toString()
    }

    @JvmStatic
    fun wrapInt(prefix: String, value: Int, suffix: String?): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun wrapFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    @JvmStatic
    fun plainConcat(first: String?, second: String?): String {
        // Kotlin's nullable plus writes a null side as "null", so two nulls give "nullnull".
        return first + second
    }

    @JvmStatic
    fun concatThree(first: String, second: String?, third: String?): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun finishWithInt(builder: StringBuilder, suffix: String?, value: Int): String {
        // The value and suffix go into the caller's builder, which keeps them after the call.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun finishWithStrings(builder: StringBuilder, first: String?, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun finishWithClass(factory: ReflectionFactory, type: Class<*>?, builder: StringBuilder): String {
        // The builder receives the string form of the KClass, and is also changed for the caller.
        builder.append(factory.getOrCreateKotlinClass(type))
        return builder.toString()
    }

    @JvmStatic
    fun builderOf(value: String?): StringBuilder {
        // Starts from an empty builder, and a null value is appended as "null".
        return StringBuilder().append(value)
    }

    @JvmStatic
    fun builderWithInt(prefix: String, value: Int, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun builderOfTwo(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    @JvmStatic
    fun builderOfThree(first: String, second: String?, third: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    @JvmStatic
    fun builderWithTypeMarker(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(marker).append(suffix)
    }

    @JvmStatic
    fun <T> registerSharedEntry(definition: BeanDefinition<T>, registry: Module): SingleInstanceFactory<T> {
        // A SingleInstanceFactory creates its instance once and reuses it. Indexing it under the
        // definition's primary type makes it resolvable from the module, and the same factory is
        // returned to the caller.
        val entry = SingleInstanceFactory(definition)
        registry.indexPrimaryType(entry)
        return entry
    }

    @JvmStatic
    fun failIfNotNull(value: Any?) {
        // Returns normally only for null. Any other value, of any type, throws.
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun logInt(message: String, value: Int, tag: String?) {
        // The message is concatenated before Log.d is called, so the string is built even when
        // debug output is filtered.
        Log.d(tag, StringBuilder(message).append(value).toString())
    }

    @JvmStatic
    fun logString(message: String, value: String?, tag: String?) {
        Log.d(tag, StringBuilder(message).append(value).toString())
    }

    @JvmStatic
    fun logBoolean(message: String, tag: String?, value: Boolean) {
        Log.d(tag, StringBuilder(message).append(value).toString())
    }

    @JvmStatic
    fun <T> registerEntry(definition: BeanDefinition<T>, registry: Module) {
        // Unlike registerSharedEntry, this registers a factory (a new instance per lookup) and
        // returns nothing.
        registry.indexPrimaryType(FactoryInstanceFactory(definition))
    }
}
