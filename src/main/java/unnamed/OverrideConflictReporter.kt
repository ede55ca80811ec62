package unnamed

/**
 * Told of conflicting members while overrides are resolved: two inherited members that clash, or a
 * member that clashes with the one it overrides.
 */
abstract class OverrideConflictReporter {
    abstract fun reportFirstConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor)

    abstract fun reportSuperConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor)
}
