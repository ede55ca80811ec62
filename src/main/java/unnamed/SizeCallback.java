package unnamed;

/** Waits for a load target's size (SizeTarget.getSize; the request side is SizeRequest). */
public interface SizeCallback {
}
