package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Holds a member scope that subclasses provide.
 */
abstract class ScopeHolderBase {
    abstract fun getScope(): MemberScope
}
