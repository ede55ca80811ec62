package unnamed;

/**
 * Creates a new ZmComponent on every get() call, pulling one instance from each provider in the
 * order wm, sl, yl.
 */
public final class ZmProviderFactory implements Provider {
    public final Provider<WmComponent> wmProvider;

    public final Provider<SlComponent> slProvider;

    public final Provider<YlComponent> ylProvider;

    public ZmProviderFactory(Provider<WmComponent> wmProvider, Provider<SlComponent> slProvider, Provider<YlComponent> ylProvider) {
        this.wmProvider = wmProvider;
        this.slProvider = slProvider;
        this.ylProvider = ylProvider;
    }

    @Override
    public final Object get() {
        return new ZmComponent(this.wmProvider.get(), this.slProvider.get(), this.ylProvider.get());
    }
}
