/*
 * Routes both first-conflict and super-conflict reports to one abstract handleConflict, passing
 * the two members in the order received.
 */
package unnamed

abstract class OverrideConflictHandler: OverrideConflictReporter() {
    override fun reportFirstConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor) = this.handleConflict(first, second)
    override fun reportSuperConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) = this.handleConflict(fromSuper, fromCurrent)

    abstract fun handleConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor)
}
