/*
 * Two no-argument function objects over a lazy package view, each querying the module's package
 * fragment provider for the view's fully qualified name: one reports whether that package is
 * empty, the other lists its fragments.
 */
package descriptors.views

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl

internal class PackageEmptyQuery(private val view: LazyPackageViewDescriptorImpl) : () -> Boolean {
        override fun invoke(): Boolean {
            return PackageFragmentProviderKt.isEmpty(view.module.packageFragmentProvider, view.fqName)
        }
    }

internal class PackageFragmentQuery(private val view: LazyPackageViewDescriptorImpl) : () -> List<PackageFragmentDescriptor> {
        override fun invoke(): List<PackageFragmentDescriptor> {
            return PackageFragmentProviderKt.packageFragments(view.module.packageFragmentProvider, view.fqName)
        }
    }
