/*
 * Immutable spec holding a creation time, a strategy, a state and a policy. The two trailing int
 * constructor arguments are not stored.
 */
package unnamed;

public class RequestSpec implements Spec {

  public final long createdAt;
  public final Strategy strategy;
  public final State state;
  public final Policy policy;

  public RequestSpec(long createdAt, Strategy strategy, State state, Policy policy, int i, int j) {
    this.createdAt = createdAt;
    this.strategy = strategy;
    this.state = state;
    this.policy = policy;
  }


  public State getState() {
    return state;
  }
}
