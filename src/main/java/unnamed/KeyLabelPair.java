/*
 * Holds a LabelKey and its label text, both fixed at construction.
 */
package unnamed;

public final class KeyLabelPair {
  public final LabelKey key;
  public final String label;

  public KeyLabelPair(LabelKey key, String label) {
    this.key = key;
    this.label = label;
  }
}
