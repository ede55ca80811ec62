/*
 * Confirm handler that deletes a book through a freshly created repository, marks the model for
 * deletion, then dismisses the wrapped callback and forwards the same model to it.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

public final class BookDeleteCallback extends ConfirmCallback {
   public final ConfirmCallback callback;

   public BookDeleteCallback(ConfirmCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onConfirm(Object item) {
      BooksModel model = (BooksModel)item;
      BooksRepositoryImpl.create().deleteBook(model);
      model.setMark4Deletion(true);
      callback.onDismiss();
      this.callback.onConfirm(model);
   }
}
