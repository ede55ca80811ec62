/*
 * Read-write delegate contract, so a property can use "by" with any implementation.
 */
package unnamed

import kotlin.reflect.KProperty

interface PropertyDelegate<in T, V> {

    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
