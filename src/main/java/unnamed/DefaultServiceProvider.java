package unnamed;

/**
 * The services of this process (AppUtils.createServiceProvider).
 */
public class DefaultServiceProvider extends ServiceProvider {
}
