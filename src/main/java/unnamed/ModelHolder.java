/*
 * Pairs a model with a success flag; both are mutable public fields.
 */
package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public class ModelHolder<M extends BaseFirestoreModel> {
  public boolean success;
  public M model;

  public ModelHolder(boolean success, M model) {
    this.success = success;
    this.model = model;
  }
}
