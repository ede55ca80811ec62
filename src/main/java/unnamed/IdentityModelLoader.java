package unnamed;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Priority;

/**
 * A {@link ModelLoader} that uses the model itself as the resource identifier and returns
 * a {@link DataFetcher} for all models.
 *
 * @param <Model> The type of model that can be used as its own resource identifier.
 */
public class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {

  /** Factory for {@link IdentityModelLoader}. */
  public static class IdentityModelLoaderFactory<Model> implements
      ModelLoaderFactory<Model, Model> {
    public static final IdentityModelLoaderFactory<?> INSTANCE =
        new IdentityModelLoaderFactory<>();

    @Deprecated
    public IdentityModelLoaderFactory() {
    }

    @Override
    public ModelLoader<Model, Model> build(MultiModelLoaderFactory multiFactory) {
      //noinspection unchecked
      return (ModelLoader<Model, Model>) IdentityModelLoader.INSTANCE;
    }
  }

  public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

  @Deprecated
  public IdentityModelLoader() {
  }

  @Override
  public LoadData<Model> buildLoadData(Model model, int width, int height,
      Options options) {
    // The model is its own cache key, so its equals and hashCode decide cache hits.
    return new LoadData<>(new ObjectKey(model), new IdentityDataFetcher<>(model));
  }

  @Override
  public boolean handles(Model model) {
    // Accepts every model, so it matches whenever it is asked.
    return true;
  }

  public static class IdentityDataFetcher<Model> implements DataFetcher<Model> {
    public final Model model;

    public IdentityDataFetcher(Model model) {
      this.model = model;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Model> callback) {
      // Delivers the model at once, on the caller's thread.
      callback.onDataReady(model);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }

    @Override
    public Class<Model> getDataClass() {
      // The runtime class of the model; a null model throws here.
      return (Class<Model>) model.getClass();
    }
  }
}
