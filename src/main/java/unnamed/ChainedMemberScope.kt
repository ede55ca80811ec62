/*
 * Presents several member scopes as one by asking each wrapped scope in list order. Function,
 * property and descriptor lookups merge every scope's results through concat, and return an empty
 * list when there are no scopes. Name queries return the union of all scopes' names. Classifier
 * lookup returns the first non-expect match. Factory.create is the intended entry point, since it
 * avoids wrapping zero or one scope.
 */
package unnamed

class ChainedMemberScope(@JvmField val debugName: String, @JvmField val scopes: List<MemberScope>) : MemberScope {

    override fun getFunctions(name: Name, location: LookupLocation): Collection<TypeDescriptor> {
        // The fold is seeded with null, so the first scope's result is passed to concat with a
        // null receiver. takeIf makes an empty scope list skip the fold entirely.
        return this.scopes.takeIf { it.isNotEmpty() }
                ?.fold<MemberScope, Collection<TypeDescriptor>?>(null, { set, scope ->
                    set.concat(scope.getFunctions(name, location))
                })
                ?: emptyList()
    }

    override fun getClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
        var extVersion: ClassifierDescriptor? = null

        // The first non-expect classifier wins; otherwise the first expect one is returned
        for (scope in scopes) {
            val classifier = scope.getClassifier(name, location) ?: continue
            if (classifier !is ExpectableDescriptor || !classifier.isExpect) return classifier
            if (extVersion == null) {
                extVersion = classifier
            }
        }

        return extVersion
    }

    override fun getFunctionNames(): Set<Name> {
        // A set, so a name offered by several scopes appears only once.
        val result = mutableSetOf<Name>()
        scopes.forEach { result.addAll(it.functionNames) }

        return result
    }

    override fun getProperties(name: Name, location: LookupLocation): Collection<PropertyDescriptor> {
        return this.scopes.takeIf { it.isNotEmpty() }
                ?.fold<MemberScope, Collection<PropertyDescriptor>?>(null, { set, scope ->
                    set.concat(scope.getProperties(name, location))
                })
                ?: emptyList()
    }

    override fun getDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> {
        return this.scopes.takeIf { it.isNotEmpty() }
                ?.fold<MemberScope, Collection<DeclarationDescriptor>?>(null, { set, scope ->
                    set.concat(scope.getDescriptors(kindFilter, nameFilter))
                })
                ?: emptyList()
    }

    override fun getClassifierNames(): Set<Name> {
        val result = mutableSetOf<Name>()
        scopes.forEach { result.addAll(it.classifierNames) }

        return result
    }

    override fun toString() = this.debugName

    companion object Factory {

        /**
         * Example: a single scope is returned as is, so its debug name is not used; two or more
         * scopes are wrapped together.
         */
        fun create(debugName: String, scopes: List<MemberScope>): MemberScope = when (scopes.size) {
            0 -> MemberScope.Empty
            1 -> scopes.single()
            else -> ChainedMemberScope(debugName, scopes)
        }
    }
}
