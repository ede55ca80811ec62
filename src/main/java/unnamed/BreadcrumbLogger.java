package unnamed;

/**
 * Keeps breadcrumbs, short texts that tell what the app did before a crash.
 */
public interface BreadcrumbLogger {
    void log(String breadcrumb);
}
