package unnamed;

/** A source component handed on under its own type (ProviderWrapper). */
public class WrappedComponent {
    public final SourceComponent source;

    public WrappedComponent(SourceComponent source) {
        this.source = source;
    }
}
