/*
 * Lookup surface over Kotlin reflection descriptors. Callers fetch functions or variables by Name
 * and LookupLocation, resolve a type alias by name, or read the sets of classifier, function and
 * variable names.
 */
package app.metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

public interface ScopeContributor {
    Collection getContributedFunctions(Name name, LookupLocation lookupLocation);

    Collection getContributedVariables(Name name, LookupLocation lookupLocation);

    /**
     * Adds matches to the list the caller passes in instead of returning a new one; the kind
     * filter and the nameFilter function narrow which descriptors are added.
     */
    void collectDescriptors(ArrayList arrayList, DescriptorKindFilter descriptorKindFilter, Function1 nameFilter, LookupLocation lookupLocation);

    TypeAliasDescriptor getTypeAliasDescriptor(Name name);

    Set getClassifierNames();

    Set getFunctionNames();

    Set getVariableNames();
}
