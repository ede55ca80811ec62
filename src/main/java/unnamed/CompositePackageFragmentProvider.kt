/*
 * Merges several package fragment providers into one by asking each provider in list order and
 * combining the answers.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as PackageFragment
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class CompositePackageFragmentProvider(val providers: List<PackageFragmentProvider>) : PackageFragmentProvider {

    override fun getPackageFragments(fqName: FqName): List<PackageFragment> {
        // Fragments from every provider are concatenated in provider order, duplicates included,
        // and an empty provider list gives an empty result.
        val result = ArrayList<PackageFragment>()

        val iterator = providers.iterator()
        while (iterator.hasNext()) {
            result.addAll(iterator.next().getPackageFragments(fqName))
        }
        return result.toList()
    }

    override fun getSubPackagesOf(fqName: FqName, nameFilter: Function1<Name, Boolean>): Collection<FqName> {
        // The hash set makes a sub-package reported by several providers appear once, in no fixed
        // order.
        val result = HashSet<FqName>()

        val iterator = providers.iterator()
        while (iterator.hasNext()) {
            result.addAll(iterator.next().getSubPackagesOf(fqName, nameFilter))
        }
        return result
    }
}
