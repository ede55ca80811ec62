package unnamed;

/**
 * Gives the services the app's background pieces run on; DefaultServiceProvider gives the ones of
 * this process.
 */
public class ServiceProvider {
}
