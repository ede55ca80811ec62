/*
 * Resolver provider reporting a fixed priority of 5; grpclbEnabled is read once from a system
 * property, defaulting to false.
 */
package unnamed;

public final class DnsResolverProvider extends DnsProviderBase {

    public static final boolean grpclbEnabled = Boolean.parseBoolean(System.getProperty(
            "io.grpc.internal.DnsNameResolverProvider.enable_grpclb", "false"));

    @Override
    public int getPriority() {
        return 5;
    }
}
