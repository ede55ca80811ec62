package unnamed;

/** A target an image load delivers a resource of type Z to, which says its size when asked (SizeTarget). */
public abstract class AbstractTarget<Z> {
    public abstract void getSize(SizeCallback cb);

    public abstract void removeSizeCallback(SizeCallback cb);
}
