/*
 * Scope levels, each with a fixed int value from 0 to 3.
 */
package unnamed;

public interface ScopeTypes {
    enum Scope {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        public final int value;

        Scope(int value) {
            this.value = value;
        }
    }
}
