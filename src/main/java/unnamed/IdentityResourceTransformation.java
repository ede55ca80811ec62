package unnamed;

/** A {@link ResourceTransformation} that returns the original resource. */
public class IdentityResourceTransformation<Z> implements ResourceTransformation<Z, Z> {

  /**
   * It holds no state, so one shared instance serves every resource type.
   */
  public static final IdentityResourceTransformation<?> IDENTITY =
      new IdentityResourceTransformation<>();

  @Override
  public CacheValue<Z> transform(CacheValue<Z> resource, Options2 options) {
    return resource;
  }
}
