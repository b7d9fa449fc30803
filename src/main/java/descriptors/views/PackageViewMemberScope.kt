/*
 * Builds the member scope of a lazy package view: an empty view gets the shared empty scope, and
 * otherwise every fragment's member scope plus a subpackages scope are chained under one
 * descriptive name.
 */
package descriptors.views

import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SubpackagesScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

internal class PackageViewMemberScope(private val view: LazyPackageViewDescriptorImpl) : () -> MemberScope {
        override fun invoke(): MemberScope {
            if (view.isEmpty()) return MemberScope.Empty.INSTANCE
            // The subpackages scope is appended after all fragment scopes.
            val list = view.fragments.map { it.memberScope } +
                SubpackagesScope(view.module, view.fqName)
            return (ChainedMemberScope.Companion).create(
                "package view scope for " + view.fqName + " in " + view.module.name,
                list
            )
        }
    }
