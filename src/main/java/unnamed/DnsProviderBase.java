package unnamed;

import java.net.URI;
import java.util.concurrent.Executor;

/**
 * A provider for {@link DnsNameResolver}.
 * <p>
 * It resolves a target URI whose scheme is {@code "dns"}. The path of the target URI, after removing the
 * prefixing {@code "/"}, is the target to be resolved for.
 */
public abstract class DnsProviderBase extends NameResolverProvider {

    private static final String SCHEME = "dns";

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public NameResolver a(URI targetUri, NameResolver.a args) {
        // Any other scheme returns null, which leaves the target to other providers.
        if (SCHEME.equals(targetUri.getScheme())) {
            String targetPath = targetUri.getPath();
            Preconditions.checkNotNull((Object) targetPath, (Object) "targetPath");
            Preconditions.checkArgument(targetPath.startsWith("/"), "the path component (%s) of the target (%s) must start with '/'", targetPath, targetUri);
            String name = targetPath.substring(1);
            Object unusedDefault = DnsNameResolver.C;
            // The authority is read but not used.
            targetUri.getAuthority();
            ResourceHolder.Resource<Executor> executorResource = DnsDefaults.sharedExecutor;
            ElapsedTimer timer = new ElapsedTimer();
            // Decided from the class loader that loaded this provider.
            boolean isAndroid = ClassLoaders.isAndroid(getClass().getClassLoader());
            // Only the DnsResolverProvider subclass is supported.
            DnsResolverProvider provider = (DnsResolverProvider) this;
            return new DnsNameResolver(name, args, executorResource, timer, isAndroid, DnsResolverProvider.grpclbEnabled);
        } else {
            return null;
        }
    }

    @Override
    public String a() {
        return SCHEME;
    }
}
