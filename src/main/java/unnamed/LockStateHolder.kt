package unnamed

/**
 * A lock's state: the marker of whether it is held (LockStates.locked or LockStates.unlocked).
 */
class LockStateHolder(@JvmField val locked: Any)
