package unnamed;

/**
 * A page of the sign-in pager that handles back itself (sign-in and sign-up go back to the first
 * page through the pager).
 */
public interface AuthPage {
}
