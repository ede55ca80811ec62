/*
 * Glide transcoder that returns the given resource unchanged and ignores the options. The single
 * wildcard-typed IDENTITY instance can be cast for use with any resource type.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/** A {@link ResourceTransformation} that returns the original resource. */
public class IdentityResourceTransformation<Z> implements ResourceTransformation<Z, Z> {

  public static final IdentityResourceTransformation<?> IDENTITY =
      new IdentityResourceTransformation<>();

  @Override
  public Resource<Z> transcode(Resource<Z> resource, Options options) {
    return resource;
  }
}
