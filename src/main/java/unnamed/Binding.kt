/*
 * Describes a mutable property read through two receivers, whose setter can also be called
 * directly with both receivers and the new value.
 */
package unnamed

import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty2

interface Binding<D, E, V> : KProperty2<D, E, V>, KMutableProperty<V> {

    public interface Callback<D, E, V> : KMutableProperty.Setter<V>, Function3<D, E, V, Unit>
}
