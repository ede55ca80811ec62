/*
 * Interface whose companion hands out one shared Binding built from BindingSource.Default.
 */
package unnamed

interface DependencyHolder :
    DependencyHolderBase {
    companion object INSTANCE {
        private val defaultBinding: Binding =
            Binding(BindingSource.Default)
        fun getDefault(): Binding {
            return defaultBinding
        }
    }
}
