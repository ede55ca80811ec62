/*
 * Holds symbol markers and state holders for locked and unlocked, plus a factory building the
 * internal coroutines Mutex implementation, optionally pre-locked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.sync.Mutex as LockState
import kotlinx.coroutines.sync.MutexImpl as LockImpl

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

    @JvmStatic
    fun createLock(
        locked: Boolean = false
    ): LockState =
        LockImpl(locked)
}
