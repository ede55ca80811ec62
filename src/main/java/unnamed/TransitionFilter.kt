/*
 * Filter interface whose AllowAllFilter object accepts every descriptor pair.
 */
package unnamed

public interface TransitionFilter {

    public object AllowAllFilter : TransitionFilter {
        fun accepts(what: DeclarationDescriptor, from: DeclarationDescriptor): Boolean = true
    }
}
