/*
 * Receives a selected review option and returns without acting on it.
 */
package unnamed;

public final class ReviewOptionsHandler {

  public static void onOptionSelected(ReviewOptions.ReviewOption option) {
    // Intentionally does nothing.
  }
}
