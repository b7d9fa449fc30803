package descriptors.views

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.isEmpty
import kotlin.reflect.jvm.internal.impl.descriptors.packageFragments

/**
 * Asks the module's fragment provider whether it holds nothing for this package name.
 */
internal class PackageEmptyQuery(private val view: LazyPackageViewDescriptorImpl) : () -> Boolean {
        override fun invoke(): Boolean {
            return view.module.packageFragmentProvider.isEmpty(view.fqName)
        }
    }

/**
 * Lists the module's package fragments for this exact package name.
 */
internal class PackageFragmentQuery(private val view: LazyPackageViewDescriptorImpl) : () -> List<PackageFragmentDescriptor> {
        override fun invoke(): List<PackageFragmentDescriptor> {
            return view.module.packageFragmentProvider.packageFragments(view.fqName)
        }
    }
