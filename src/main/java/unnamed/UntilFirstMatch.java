/*
 * Scans until the predicate first returns true and records that in a flag array shared with the
 * caller. From that element onward, matches returns false, and getResult reports whether any
 * element matched.
 */
package unnamed;

public final class UntilFirstMatch extends ElementScanner {
    public final boolean[] matched;
    public final UnaryFunction predicate;

    public UntilFirstMatch(UnaryFunction function, boolean[] flags) {
        this.predicate = function;
        this.matched = flags;
    }

    @Override
    public Object getResult() {
        return Boolean.valueOf(this.matched[0]);
    }

    @Override
    public boolean matches(Object element) {
        if (((Boolean) this.predicate.invoke(element)).booleanValue()) {
            this.matched[0] = true;
        }
        return !this.matched[0];
    }
}
