/*
 * Pairs a FirstDependency with a SecondDependency in final fields, typed as a
 * FeatureManager.DependencyListener.
 */
package unnamed;

public final class DependencyPair implements FeatureManager.DependencyListener {
    public final FirstDependency first;
    public final SecondDependency second;

    public DependencyPair(FirstDependency f, SecondDependency s) {
      first = f;
      second = s;
    }
  }
