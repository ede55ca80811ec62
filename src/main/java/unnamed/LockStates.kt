package unnamed

object LockStates {
    val locked = Symbol("LOCKED")
    val unlocked =
        Symbol("UNLOCKED")
    val unlockFail =
        Symbol("UNLOCK_FAIL")
    val lockedState =
        LockStateHolder(locked)
    val unlockedState =
        LockStateHolder(unlocked)

    /**
     * Starts unlocked unless true is passed.
     */
    @JvmStatic
    fun createLock(
        locked: Boolean = false
    ): LockState =
        LockImpl(locked)
}
