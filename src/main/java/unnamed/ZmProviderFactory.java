package unnamed;

/**
 * Creates a new ZmComponent on every a() call, pulling one instance from each provider in the
 * order wm, sl, yl.
 */
public final class ZmProviderFactory implements dq6 {
    public final dq6<WmComponent> wmProvider;

    public final dq6<SlComponent> slProvider;

    public final dq6<YlComponent> ylProvider;

    public ZmProviderFactory(dq6<WmComponent> wmProvider, dq6<SlComponent> slProvider, dq6<YlComponent> ylProvider) {
        this.wmProvider = wmProvider;
        this.slProvider = slProvider;
        this.ylProvider = ylProvider;
    }

    @Override
    public final Object a() {
        return new ZmComponent((WmComponent) this.wmProvider.a(), (SlComponent) this.slProvider.a(), (YlComponent) this.ylProvider.a());
    }
}
