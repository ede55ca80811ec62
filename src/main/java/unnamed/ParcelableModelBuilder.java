package unnamed;

/**
 * A builder of the model M that it builds; B is the builder's own type. (ModelBuilder is the
 * store's model builder, another class of that name.)
 */
public interface ParcelableModelBuilder<M, B extends ParcelableModelBuilder<M, B>> {
}
