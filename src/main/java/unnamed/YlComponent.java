package unnamed;

/** One of the components a ZmComponent is made of (ZmProviderFactory). */
public interface YlComponent {
}
