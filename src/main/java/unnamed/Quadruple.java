package unnamed;

/**
 * Four values handed on together (a link preview's failure: the link, its collection, its id and
 * the exception).
 */
public class Quadruple<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quadruple(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
