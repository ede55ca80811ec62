package unnamed;

public interface ResultListener2<T> {
    /**
     * Receives the Outcome that carries a value of type T.
     */
    void onResult(Outcome<T> outcome);
}
