/*
 * A Kotlin zero-argument function (super(0) sets the arity) that returns its stored source cast to
 * Snapshotable. Kinds 0 and 1 behave the same; any other kind reaches throw null and raises a
 * NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import androidx.annotation.Nullable;

public final class SupplierLambda extends Lambda<Snapshotable> implements Function0<Snapshotable> {
    @Nullable
    public final Object source;
    public final int kind;
        @Nullable
        @Override
        public final Snapshotable invoke() {
            switch (this.kind) {
                case 0: {
                    return (Snapshotable) this.source;
                }
                case 1: {
                    return (Snapshotable) this.source;
                }
            }
            throw null;
        }

        public SupplierLambda(int kind, Object source) {
            super(0);
            this.kind = kind;
            this.source = source;
        }
}
