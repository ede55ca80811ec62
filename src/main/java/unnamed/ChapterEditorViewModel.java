/*
 * Backs the editor for one book chapter or section. It reads the chapter and book from the
 * starting intent, builds a fresh chapter model when none was passed, and saves, publishes, drafts
 * or deletes it through the books repository. Results arrive asynchronously from Tasks and reach
 * the screen as LiveData events (resultLiveData, pendingPublish, errorMessage) and as EventBus
 * posts of chapter and section models. initFromIntent, reached through setHost, has to run first,
 * because it creates the repository and sets the book that saveContent and onAttach depend on.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;

import org.greenrobot.eventbus.EventBus;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.library.local.EditorDraftEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

public class ChapterEditorViewModel extends ContentEditorViewModel<BooksChaptersModel> {
    /**
     * Created once in initFromIntent; a non-null value also marks initialization as done.
     */
    public BooksRepository repository;
    /**
     * True when the edited item is a section rather than a chapter.
     */
    public boolean sectionMode;
    /**
     * Receives true when loading a new chapter's order fails.
     */
    public SettableLiveData<Event<Boolean>> resultLiveData = new SettableLiveData<>();
    /**
     * Book from the intent; it must be non-null, and it supplies ids, order lookups and
     * publishing.
     */
    public BooksModel book;


    public ChapterEditorViewModel(Application application) {
        super(application);

    }

    public void setSectionMode(boolean sectionMode) {
        this.sectionMode = sectionMode;
    }


    @Override
    public boolean supportsDrafts() {
        return BookUtils.isComicChapter(book, getCurrentModel());
    }

    public LiveData<Event<Boolean>> getResultLiveData() {
        return resultLiveData;
    }

    public BooksModel getBook() {
        return book;
    }

    public boolean isSectionMode() {
        return sectionMode;
    }

    /**
     * Reads the extras BOOK_CHAPTER_EXTRA, BOOK_EXTRA, section and sectionUid. A missing extras
     * bundle throws at the first read, and a null book fails the precondition. Repeat calls return
     * at once and leave the loaded model untouched.
     */
    public void initFromIntent(BaseActivity baseActivity) {
        if (repository != null)
            return;

        repository = BooksRepositoryImpl.create();

        BooksChaptersModel chapter = Objects.requireNonNull(baseActivity.getIntent().getExtras()).getParcelable("BOOK_CHAPTER_EXTRA");
        book = baseActivity.getIntent().getExtras().getParcelable("BOOK_EXTRA");

        boolean sectionMode = baseActivity.getIntent().getBooleanExtra("section", false);
        String defaultSectionKey = baseActivity.getIntent().getStringExtra("sectionUid");

        Preconditions.checkNotNull(book, "Book Data cannot be null");
        final boolean newChapter = chapter == null;
        // An existing chapter's own section flag takes priority over the intent's flag.
        sectionMode = chapter != null ? chapter.isSection() : sectionMode;
        setSectionMode(sectionMode);

        if (chapter == null)
            chapter = new BooksChaptersModel();

        if (newChapter) {
            prepareModel(chapter, true, isSectionMode(), book, defaultSectionKey);
            // A new item starts with order -1 from prepareModel. Sections ask for the latest
            // chapter order in the book, chapters for their order within the section, and on
            // success the result is written into the current model.
            Task<Long> task = isSectionMode() ? repository.getLatestChapterOrder(book.getUid(), chapter.getUid()) : repository.getChapterOrder(book.getUid(), chapter.getSectionUid(), chapter.getUid(), isSectionMode());
            task
                    .addOnSuccessListener(o -> {
                        getCurrentModel().setOrder(o);
                        hideProgress();
                    })
                    .addOnFailureListener(e -> {
                        // A failure is logged and surfaced only as a true event on resultLiveData.
                        AppLog.logError();
                        resultLiveData.setValue(new Event<>(true));
                    });
        }

        // Example: user u1, book b1 and chapter c1 give
        // Users/u1/Books/b1/chapters/c1/medias/narrator/c1_contentNarrator.mp3, which is passed to
        // openDraft with the chapter.
        String path = "Users/" + chapter.getUserUid() + "/Books/" + chapter.getContextUid() + "/chapters/" + chapter.getUid() + "/medias/narrator/" + chapter.getUid() + "_contentNarrator.mp3";
        openDraft(chapter, path);
    }

    /**
     * A new chapter gets a fresh Firestore id from the BookChapters collection, the book as its
     * context, the current user, the given section flag and order -1; an existing chapter keeps
     * those values. Username and owner are always taken from the current user, and a null
     * defaultSectionKey falls back to the book's default section key.
     */
    public void prepareModel(BooksChaptersModel chapter, boolean newChapter,
                                boolean sectionMode, BooksModel book, String defaultSectionKey) {

        if (defaultSectionKey == null)
            defaultSectionKey = BookUtils.defaultSectionKey(book.getUid());

        // document() with no path only builds a reference with a random id; nothing is written
        // here.
        chapter.setUid(newChapter ? FirebaseFirestore.getInstance().collection("BookChapters").document().getId() : chapter.getUid());
        chapter.setContextUid(newChapter ? book.getUid() : chapter.getContextUid());
        chapter.setUserUid(newChapter ? Erudire.getCurrentUserId() : chapter.getUserUid());
        chapter.setSection(!newChapter ? chapter.isSection() : sectionMode);
        chapter.setUsername(Objects.requireNonNull(UserUtils.getCurrentUser()).getUsername());
        chapter.setOwnerUid(Erudire.getCurrentUserId());
        chapter.setNewContent(newChapter);
        chapter.setOwnerUid(Erudire.getCurrentUserId());
        chapter.setSectionUid(defaultSectionKey);
        chapter.setOrder(newChapter ? -1L : chapter.getOrder());
        chapter.setSectionUid(!newChapter ? chapter.getSectionUid() : defaultSectionKey);

    }

    /**
     * In section mode every saved model is marked as a section and as published, whatever the
     * adapter produced.
     */
    @Override
    public BooksChaptersModel applyAdapterToModel(ContentEditorAdapter contentEditorAdapter, String resId) {
        BooksChaptersModel chapter = super.applyAdapterToModel(contentEditorAdapter, resId);
        if (isSectionMode()) {
            chapter.setSection(true);
            chapter.setPublish(true);
        }
        return chapter;
    }

    /**
     * super.saveContent decides whether a save is under way, and nothing is sent if isSaving is
     * false afterwards. Publishing goes through publishChapter with the book; plain saving goes
     * through saveChapterModel with the model's new-content flag.
     */
    @Override
    public void saveContent(ContentEditorAdapter adapter,
                       String resourceUid, boolean publish) {
        super.saveContent(adapter, resourceUid, publish);
        if (!isSaving())
            return;
        BooksChaptersModel chapter = applyAdapterToModel(adapter, resourceUid);

        Task<Void> task = publish ? repository.publishChapter(book, chapter, sectionMode) : repository.saveChapterModel(chapter, sectionMode, chapter.isNewContent());
        task
                .addOnSuccessListener(aVoid -> {
                    // After a chapter save (not a section), the parent section is read from the
                    // chapters cache and posted on EventBus; the precondition throws if that
                    // section is not cached.
                    processSaveAction(1, publish);
                    if (!isSectionMode()) {
                        ModelCache<BooksChaptersModel, BookChaptersEntity> chaptersCacheManager = AppContainer.getInstance().getChaptersCacheManager();
                        BooksChaptersModel section = chaptersCacheManager.getCacheModel(chapter.getSectionUid());
                        EventBus eventBus = EventBus.getDefault();
                        Preconditions.checkNotNull(section, "section must not be null");
                        eventBus.post(section);
                    }
                })
                .addOnFailureListener(e -> {
                    // On failure it shows the network-problem text and passes processSaveAction a
                    // different code than on success.
                    errorMessage.setValue(new Event<>(getApplication().getResources().getString(R.string.network_problem)));
                    processSaveAction(2, publish);
                });

    }

    /**
     * Saves a local draft only when canSaveDraft allows it and the chapter already exists in the
     * chapters database. The model is posted on EventBus only if it has a title or a description.
     * Returns whether the draft was saved.
     */
    @Override
    public boolean saveDraft(ContentEditorAdapter mAdapter) {
        boolean validate = canSaveDraft(mAdapter) && AppContainer.getInstance().getChaptersCacheManager().exitInDatabase(getCurrentModel().getUid());
        if (validate)
        {
            BooksChaptersModel sectionsModel = applyAdapterToModel(mAdapter, mAdapter.getResourceUid());
            EditorDraftEntity.saveAsDraft(sectionsModel);
            if(!TextUtils.isEmpty(sectionsModel.getTitle()) || !TextUtils.isEmpty(sectionsModel.getDescription()))
            {
                EventBus.getDefault().post(sectionsModel);
            }
        }
        return validate;
    }

    /**
     * A chapter with no cache entry is only dropped locally: its draft is cleared and
     * pendingPublish fires at once. A cached chapter is deleted through the repository. On success
     * it is marked for deletion before pendingPublish fires; on failure the network-problem text
     * is shown and no event is sent.
     */
    @Override
    public void onAttach(BaseActivity baseActivity) {
        BooksChaptersModel chapter = getCurrentModel();
        if (AppContainer.getInstance().getChaptersCacheManager().getCacheData(chapter.getUid()) == null) {
            pendingPublish.setValue(new Event<>(true));
            EditorDraftEntity.clearDraft(chapter);
            return;
        }
        showProgress("deleting...");
        repository.deleteChapter(chapter)
                .addOnSuccessListener(aVoid -> {
                    hideProgress();
                    showError("delete successful");
                    chapter.setMark4Deletion(true);
                    pendingPublish.setValue(new Event<>(true));
                })
                .addOnFailureListener(e -> {
                    hideProgress();
                    showError(getApp().getResources().getString(R.string.network_problem));

                });
    }

    

    // The chapter editor screen's (ChapterEditorActivity's) names.
    public void setHost(BaseActivity host) {
        // The activity hands in its intent (chapter, book, section flag); onAttach is the delete.
        initFromIntent(host);
    }

    /**
     * Same stream as getResultLiveData.
     */
    public LiveData<Event<Boolean>> getSavedEvent() {
        return getResultLiveData();
    }

    /** Set by ChapterEditorActivity: this editor edits a book's chapter or section. */
    public boolean chapterMode;

    public void setChapterMode(boolean chapterMode) {
        this.chapterMode = chapterMode;
    }

    /** Posted once the chapter is deleted: the activity closes. */
    public LiveData<Event<Boolean>> getCloseEvent() {
        return pendingPublish;
    }

    public BooksChaptersModel getChapter() {
        return getCurrentModel();
    }

    public LiveData<com.evrovan.erudirereader.model.miscellaneous.NativeAdModel> getNativeAd() {
        return selectedAd;
    }
}
