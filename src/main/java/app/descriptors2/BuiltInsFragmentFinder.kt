/*
 * Finds the package fragment that holds the Kotlin built-ins in a module, and is usable wherever a
 * `(ModuleDescriptor) -> BuiltInsPackageFragment` function is expected.
 */
package app.descriptors2

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

object BuiltInsFragmentFinder : (ModuleDescriptor) -> BuiltInsPackageFragment {
    override fun invoke(module: ModuleDescriptor): BuiltInsPackageFragment {
        val fragments = module
            .getPackage(StandardNames.BUILT_INS_PACKAGE_FQ_NAME)
            .getFragments()
            .filterIsInstance<BuiltInsPackageFragment>()
        // If no fragment of that type exists, `first()` throws `NoSuchElementException`. The cast
        // cannot fail after `filterIsInstance`.
        return fragments.first() as BuiltInsPackageFragment
    }
}
