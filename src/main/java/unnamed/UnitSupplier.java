/*
 * Singleton ValueSupplier whose get calls DelegatingProvider.emptyValue and then always returns
 * null.
 */
package unnamed;

public final class UnitSupplier implements ValueSupplier {

    public static final UnitSupplier INSTANCE = new UnitSupplier();

    private UnitSupplier() {
    }

    @Override
    public final Object get() {
        DelegatingProvider.emptyValue();
        return null;
    }
}
