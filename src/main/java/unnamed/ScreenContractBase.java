package unnamed;

/**
 * Common supertype of the screen contracts and messages.
 */
public interface ScreenContractBase {
}
