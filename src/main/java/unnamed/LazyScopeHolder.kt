/*
 * Supplies a member scope by invoking the held lazy factory on each getScope call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class LazyScopeHolder(scope: LazyValue<out MemberScope>) : ScopeHolderBase() {
    @JvmField
    val scopeFactory: LazyValue<out MemberScope> = scope

    override fun getScope(): MemberScope = scopeFactory.invoke()
}
