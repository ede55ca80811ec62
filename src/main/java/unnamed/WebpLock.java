package unnamed;

/**
 * The lock that AppUtils.loadWebp holds while it loads the static-webp library, so the library is
 * loaded once even when threads race.
 */
public final class WebpLock {
    private WebpLock() {
    }
}
