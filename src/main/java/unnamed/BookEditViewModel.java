package unnamed;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the editable fields of one book; loadBook fills them, saveBook validates, uploads images,
 * then writes the book.
 */
public class BookEditViewModel extends BaseViewModel {

    public SettableLiveData<UserEntity> currentUser = new SettableLiveData<>();

    public SettableLiveData<String> title = new SettableLiveData<>();

    public SettableLiveData<String> summary = new SettableLiveData<>();

    public SettableLiveData<String> genre = new SettableLiveData<>();

    public SettableLiveData<String> authorMessage = new SettableLiveData<>();

    public SettableLiveData<Integer> audience = new SettableLiveData<>();

    public SettableLiveData<Integer> type = new SettableLiveData<>();

    public SettableLiveData<Integer> status = new SettableLiveData<>();

    public SettableLiveData<Boolean> adultContent = new SettableLiveData<>();

    public SettableLiveData<List<String>> tags = new SettableLiveData<>();

    public SettableLiveData<Boolean> pbcEnabled = new SettableLiveData<>();

    public SettableLiveData<BooksModel> book = new SettableLiveData<>();

    public SettableLiveData<Integer> color = new SettableLiveData<>();

    public SettableLiveData<Boolean> newContent = new SettableLiveData<>();

    public SettableLiveData<Event<Uri>> coverImage = new SettableLiveData<>();

    public SettableLiveData<Event<Uri>> featuredImage = new SettableLiveData<>();

    public SettableLiveData<Event<Boolean>> saving = new SettableLiveData<>();

    public SettableLiveData<Event<BooksModel>> savedBook = new SettableLiveData<>();


    public boolean coverImageChanged;

    public boolean featuredImageChanged;

    public boolean coverImageUploaded;

    public boolean featuredImageUploaded;


    public Erudire app;

    public BookEditViewModel(Application application) {
        super(application);

        this.app = (Erudire) application;

        // set user
        currentUser.set(UserUtils.getCurrentUser());
    }

    /**
     * Save book
     */
    public void saveBook() {
        // Make sure the
        // book object is not null
        Preconditions.checkNotNull(book.get(), "book object must not be null");

        // Edits go straight onto the loaded object, so a failed save still leaves it changed.
        BooksModel _book = book.get();

        // check internet connection
        if (!isNetworkAvailable()) {
            // no internet connection
            errorMessage.set(new Event<>(app.getResources().getString(
                    R.string.network_problem)));

            return;
        }

        // check book cover image
        if (coverImage.get() == null || coverImage.get().content == null) {
            // Validation stops at the first missing field, so only one message is shown per
            // attempt.
            StringUtils2.postMessage("book cover is require", errorMessage);

            return;
        }

        // check the book title
        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(title.get()))) {
            StringUtils2.postMessage("book title is require", errorMessage);

            return;
        }

        // check the book summary
        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(summary.get()))) {
            StringUtils2.postMessage("book summary is require", errorMessage);

            return;
        }

        // check book genre
        if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(genre.get()))) {
            StringUtils2.postMessage("book genre is require", errorMessage);

            return;
        }

        // check book tags
        if (tags.get() == null || tags.get().isEmpty()) {
            StringUtils2.postMessage("add at least one tag", errorMessage);

            return;
        }

        // set values
        _book.setTitle(title.get());
        _book.setSummary(summary.get());
        _book.setGenre(genre.get());
        // Unset spinners fall back to 0; adult content falls back to true, so it is only off when
        // the user turned it off.
        _book.setType(type.get() == null ? 0 : type.get());
        _book.setAudience(audience.get() == null ? 0 : audience.get());
        _book.setStatus(status.get() == null ? 0 : status.get());
        _book.setAdultContent(adultContent.get() == null ? true : adultContent.get());
        _book.setPbcEnabled(pbcEnabled.get() == null ? false : pbcEnabled.get());
        _book.setAuthorMessage(authorMessage.get());
        // Keeps the stored featured URL only while an image is selected; the upload result may
        // replace it below.
        _book.setFeaturedImage(featuredImage.get() == null ? null : _book.getFeaturedImage());
        _book.setTags(tags.get());
        _book.setColor(getColor2());

        // the cover is changed
        // and not in test mode
        // let us update it

        // reference to upload out tasks
        List<Task<?>> imageUploadTask = new ArrayList<>();

        // nothing is uploaded yet in this save
        coverImageUploaded = false;
        featuredImageUploaded = false;

        // upload book cover
        if (coverImageChanged
                && _book.getMetadata().get("testData") == null) {
            // get book cover path
            String coverPath = BookUtils.getCoverPath(_book);

            // Test data books skip uploads, keeping whatever cover URL they already had.
            Task<Uri> task = StorageTasks.upload(coverImage.get().content, coverPath);

            // set the task
            imageUploadTask.add(task);

            // cover image is uploaded
            coverImageUploaded = true;
        }

        // upload featured image
        if (featuredImageChanged
                && _book.getMetadata().get("testData") == null) {
            // A cleared featured image adds a delete task, whose result is not an upload URL.
            if (featuredImage.get() == null) {
                // delete the image

                // get the image path
                String path = BookUtils.getFeaturedImagePath(_book);

                // set the delete image task
                imageUploadTask.add(StorageTasks.delete(path));
            } else {
                // get the featured image path
                String path = BookUtils.getFeaturedImagePath(_book);

                // upload the image
                Task<Uri> task = StorageTasks.upload(featuredImage.get().content, path);

                // set the task
                imageUploadTask.add(task);

                // featured image is uploaded
                featuredImageUploaded = true;
            }
        }

        // set the action to display
        String action = _book.isNewContent() ? "Saving" : "Updating";

        // show the saving state
        saving.set(new Event<>(true, action + "..."));

        // Results come back in the order tasks were added: cover first when present, then the
        // featured image.
        if (!imageUploadTask.isEmpty()) {
            // set success listener to the tasks
            Tasks.whenAllSuccess(imageUploadTask)
                    .addOnSuccessListener(list -> {
                        // set the covers

                        if (coverImageUploaded) {
                            // When the cover was uploaded it is always the first task, so index 0
                            // holds its URL.
                            _book.setCoverImage(list.get(0).toString());
                        }

                        if (featuredImageUploaded) {
                            // With two results the featured URL is second; with one, no cover was
                            // uploaded, so it is first.
                            _book.setFeaturedImage((list.size() == 2 ? list.get(1) : list.get(0)).toString());
                        } else if (featuredImageChanged && featuredImage.get() == null) {
                            // Reached on a delete, clearing the stored URL.
                            _book.setFeaturedImage(null);
                        }

                        // publish the book

                        publishBook(_book);
                    })
                    .addOnFailureListener((exception) -> {
                        // stop saving
                        saving.set(new Event<>(false));

                        // Any failed upload or delete aborts the whole save; the book is not
                        // published.
                        errorMessage.set(
                                new Event<>(app.getResources().getString(
                                        R.string.network_problem)));

                        // log the failure
                        AppLog.logError();
                    });
        } else {
            // publish books
            // without images uploading

            // publish the book
            publishBook(_book);
        }
    }

    public SettableLiveData<Boolean> getAdultContent() {
        return adultContent;
    }

    public SettableLiveData<Integer> getAudience() {
        return audience;
    }

    public LiveData<BooksModel> getBook() {
        return book;
    }

    public LiveData<Integer> getType() {
        return type;
    }

    /**
     * Falls back to black when no colour was picked or loaded.
     */
    public int getColor2() {
        if (color.get() == null) {
            return getAppContext().getResources().getColor(R.color.Black);
        }

        return color.get();
    }

    public LiveData<Event<Uri>> getCoverImage() {
        return coverImage;
    }

    public LiveData<Boolean> getPbcEnabled() {
        return pbcEnabled;
    }

    /**
     * When an image is picked
     *
     * @param requestCode request code used to pick the image
     */
    public void onImagePicked(int requestCode, Uri uri) {

        // A cancelled pick gives no URI and leaves both images as they were.
        if (uri == null) return;

        // set the book cover
        if (requestCode == 111) {

            // set cover
            coverImage.set(new Event<>(uri));

            // let's upload the cover
            // image, also make sure the
            // cover image is changed
            coverImageChanged = true;
        } else if (requestCode == 222) {
            // set featured image
            setFeaturedImage(uri);
        }
    }

    public LiveData<Event<Uri>> getFeaturedImage() {
        return featuredImage;
    }

    /**
     * Load the book
     *
     * @param book the book that must be loaded
     */
    public void loadBook(BooksModel book) {
        // Loads only once, so a recreated screen keeps the user's unsaved edits.
        if (this.book.get() != null) return;

        // the book object
        // can be null, meaning
        // we are creating a new book

        // set the content state
        newContent.set(book == null);

        // A new book gets a fresh document id from the Books collection, so its storage paths
        // exist before the first save.
        if (book == null) {
            book = new BooksModel();
            book.setNewContent(true);

            DocumentReference document = FirebaseFirestore.getInstance()
                    .collection("Books").document();

            book.setUid(document.getId());
            book.setUnixTimestamp(DateUtils.unixSeconds());
            book.setTimestamp(DateUtils.currentDate());
            book.setUsername(getUser().getUsername());
            book.setUserUid(getUser().getUid());
            book.setMonetizationMode(BaseFirestoreModel.FREE);
            book.setCollection("Books");
        } else {
            // Only an existing book carries a colour; a new one uses the black default.
            color.set(book.getColor());
        }

        // load book title
        title.set(book.getTitle());

        // load book summary
        summary.set(book.getSummary());

        // book genre
        genre.set(book.getGenre());

        // book audience
        audience.set(book.getAudience());

        // book type
        type.set(book.getType());

        // book status
        status.set(book.getStatus());

        // adult content
        adultContent.set(book.isAdultContent());

        // set the author's message
        authorMessage.set(book.getAuthorMessage());

        // set tags
        tags.set(book.getTags());

        // set the PBC enabled state
        pbcEnabled.set(book.isPbcEnabled());

        // set the book
        this.book.set(book);

        // set cover
        if (!TextUtils.isEmpty(book.getCoverImage())) {
            // Stored URLs are wrapped as events like picked images, so saveBook's cover check
            // passes without a new pick.
            coverImage.set(new Event<>(Uri.parse(book.getCoverImage())));
        }

        // set featured image
        if (!TextUtils.isEmpty(book.getFeaturedImage())) {
            featuredImage.set(new Event<>(Uri.parse(book.getFeaturedImage())));
        }

        // data is loaded
        setDataLoaded();
    }

    public SettableLiveData<String> getGenre() {
        return genre;
    }

    public void setAdultContent(boolean b) {
        this.adultContent.set(b);
    }

    public LiveData<Boolean> getNewContent() {
        return newContent;
    }

    public void setPbcEnabled(boolean pbcEnabled) {
        this.pbcEnabled.set(pbcEnabled);
    }

    public BooksModel getCurrentBook() {
        return book.get();
    }

    public void setAudience(int audience) {
        this.audience.set(audience);
    }

    public LiveData<Event<BooksModel>> getSavedBook() {
        return savedBook;
    }

    public void setType(int type) {
        this.type.set(type);
    }

    public SettableLiveData<String> getAuthorMessage() {
        return authorMessage;
    }

    public void setColor(int color) {
        this.color.set(color);
    }

    public SettableLiveData<Integer> getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status.set(status);
    }

    public SettableLiveData<String> getSummary() {
        return summary;
    }

    /** The subtitle field of the content editor (two-way bound): the author's message, loaded and saved with the book. */
    public SettableLiveData<String> getSubtitle() {
        return authorMessage;
    }

    /**
     * @return the list of tags LiveData
     */
    public LiveData<List<String>> getTags() {
        return tags;
    }

    public SettableLiveData<String> getTitle() {
        return title;
    }

    public LiveData<Event<Boolean>> getSavingState() {
        return saving;
    }

    /**
     * Throws when no user is signed in; loadBook relies on this for new books.
     */
    public final UserEntity getUser() {
        // make sure user is not null
        Preconditions.checkNotNull(currentUser.get(), "user must not be null");

        return currentUser.get();
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public boolean isNewContent() {
        return newContent.get() == null ? false : newContent.get();
    }

    /**
     * Set the genre of the book
     *
     * @param genre the selected genre
     */
    public void setGenre(String genre) {
        this.genre.set(genre);
    }

    /**
     * Passing null marks the image as changed too, which makes saveBook delete the stored file.
     */
    public void setFeaturedImage(Uri uri) {

        this.featuredImage.set(uri == null ? null : new Event<>(uri));

        this.featuredImageChanged = true;
    }

    /**
     * Both outcomes end the saving state; on success, published books are posted as is and drafts
     * wrapped in a PostEvent.
     */
    public final void publishBook(BooksModel book) {
        // get books repository
        BooksRepositoryImpl.create().publishBook(book)
                .addOnSuccessListener(aVoid -> {
                    // book is saved

                    // set saving state
                    saving.set(new Event<>(false));

                    // set saved book
                    savedBook.set(new Event<>(book));

                    // notify about book add
                    if (book.isPublish())
                        EventDispatcher.instance().post(book);
                    else {
                        // notify with a post event
                        EventDispatcher.instance().post(new PostEvent(book));
                    }
                })
                .addOnFailureListener(e -> {
                    // set savings state
                    saving.set(new Event<>(false));

                    // send error message
                    errorMessage.set(new Event<>(app.getResources().getString(
                            R.string.network_problem)));

                    // log the failure
                    AppLog.logError();
                });
    }

    public void setTags(List<String> tags) {
        this.tags.set(tags);
    }

    /**
     * Field values are kept; only the loaded book and the one-shot events are reset, so loadBook
     * can run again.
     */
    @Override
    public void clearData() {
        // set live data as null to free the memory space
        book.set(null);
        newContent.set(null);
        coverImage.set(null);
        featuredImage.set(null);
        errorMessage.set(null);
        saving.set(null);
        savedBook.set(null);
    }
    // The book handed in by the screen, and how many times loadBook has filled the fields.
    public BooksModel pendingBook;
    public int loadCount;

    public void setDataLoaded() {
        loadCount++;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setBook(BooksModel book) {
        this.pendingBook = book;
    }

    public void load() {
        loadBook(pendingBook);
    }

    public void save() {
        saveBook();
    }

    public void setMediaUri(int requestCode, Uri uri) {
        onImagePicked(requestCode, uri);
    }

    public void setImageUri(Uri uri) {
        setFeaturedImage(uri);
    }

    public LiveData<Event<Uri>> getBackgroundImage() {
        return getFeaturedImage();
    }

    public LiveData<Event<Boolean>> getLoadingState() {
        return getSavingState();
    }

    public LiveData<Event<String>> getMessageEvent() {
        return getErrorMessage();
    }

    /**
     * The adult content flag as 1 (on) or 0 (off); null while unset.
     */
    public LiveData<Integer> getMatureFlag() {
        Boolean adult = adultContent.get();
        return new androidx.lifecycle.MutableLiveData<>(adult == null ? null : (adult ? 1 : 0));
    }

    public void setMatureFlag(int flag) {
        setAdultContent(flag == 1);
    }

    /**
     * The adult content flag can be changed only while the book is new.
     */
    public LiveData<Boolean> getMatureEditable() {
        return new androidx.lifecycle.MutableLiveData<>(isNewContent());
    }

    /**
     * The book type switch: on is type 1.
     */
    public void setOptionEnabled(boolean enabled) {
        setType(enabled ? 1 : 0);
    }
    public LiveData<com.evrovan.erudirereader.model.miscellaneous.NativeAdModel> getNativeAd() {
        return selectedAd;
    }

    /**
     * The saved book, as the screen that hosts the editor hears it.
     */
    public LiveData<Event<BooksModel>> getCreateResult() {
        return getSavedBook();
    }
}
