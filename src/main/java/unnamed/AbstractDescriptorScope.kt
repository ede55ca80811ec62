/*
 * Gives a MemberScope in which no lookup by name finds anything: the classifier lookup returns
 * null, and the descriptor, variable and function lookups return empty lists. The name sets are
 * not stored. Each call derives them from getContributedDescriptors, so a subclass that overrides
 * only that method gets matching function and variable names, while its lookups by name stay empty
 * until they are overridden too.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

abstract class AbstractDescriptorScope : MemberScope {
    /**
     * Null tells callers that this scope finds no classifier with that name.
     */
    override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        return null
    }

    /**
     * Default scope: every lookup returns null or an empty list, and subclasses override what they hold.
     */
    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> {
        return emptyList()
    }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> {
        return emptyList()
    }

    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> {
        return emptyList()
    }

    override fun getFunctionNames(): Set<Name> {
        // Names come from the contributed FUNCTIONS filtered to functions; with the defaults above this is
        // always empty.
        return getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, { true }).filterIsInstance<SimpleFunctionDescriptor>().mapTo(LinkedHashSet()) {
            it.name
        }
    }

    /**
     * Keeps only VariableDescriptor results, so properties count here. Names stay in the order
     * they were contributed, and the LinkedHashSet collapses duplicates.
     */
    override fun getVariableNames(): Set<Name> {
        return getContributedDescriptors(DescriptorKindFilter.VARIABLES, { true }).filterIsInstance<VariableDescriptor>().mapTo(LinkedHashSet()) {
            it.name
        }
    }
}
