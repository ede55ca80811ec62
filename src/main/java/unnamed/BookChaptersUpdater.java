/*
 * Brings a cached chapter entity up to date from the remote chapters model held since
 * construction, returning the same entity instance, not a copy.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

public final class BookChaptersUpdater implements EntityUpdater
{
   private final BooksChaptersModel chaptersModel;

   public BookChaptersUpdater(BooksChaptersModel chaptersModel) {
      this.chaptersModel = chaptersModel;
   }

   @Override
   public final CacheEntity updateValue(CacheEntity cacheEntity) {
      BooksChaptersModel model = this.chaptersModel;
      // Any other CacheEntity subtype throws ClassCastException here.
      BookChaptersEntity entity = (BookChaptersEntity)cacheEntity;
      BooksRepositoryImpl.applyChapterModel(model, entity);
      return (CacheEntity)entity;
   }
}
