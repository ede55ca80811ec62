/*
 * Target with a width and height fixed at construction. getSize reports them at once instead of
 * measuring anything. removeSizeCallback does nothing because no callback is stored.
 */
package unnamed;

@Deprecated
public abstract class SizeTarget<Z>
        extends AbstractTarget<Z> {
    public final int width;
    public final int height;

    public SizeTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeCallback cb) {
        // Invalid dimensions under SizeUtil raise IllegalArgumentException. The callback is cast
        // to SizeRequest, so any other SizeCallback type fails with ClassCastException.
        if (!SizeUtil.isValidSize(this.width, this.height)) {
            throw new IllegalArgumentException(""
                    + "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: "
                    + this.width + " and height: " + this.height
                    + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        ((SizeRequest) cb).onSizeReady(this.width, this.height);
    }

    @Override
    public void removeSizeCallback(SizeCallback cb) {
    }
}
