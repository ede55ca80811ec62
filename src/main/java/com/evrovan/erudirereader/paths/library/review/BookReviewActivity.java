/*
 * Shows the detail and review screen for one book. The static openers either jump straight into
 * ReadBookActivity for a book already marked visited, or start this activity with the book uid or
 * model in BOOK_EXTRA. onCreate builds the binding, a BookDetailViewModel and a PagerUtils whose
 * first page is FeedFragment. It then ties each view-model LiveData to a view change, a pushed
 * page, or navigation to reading or previewing. Back presses and activity results go through the
 * pager, and respond events from the event bus go to a ContentRespondHandler that can show the
 * spoiler prompt.
 */
package com.evrovan.erudirereader.paths.library.review;

import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.editor.previewing.PreviewActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.BaseFragment;
import unnamed.BookDetailViewModel;
import unnamed.BookDetailBinding;
import unnamed.BookReviewCallbacks;
import unnamed.BookInfoCallbacks;
import unnamed.BookInfoPage;
import unnamed.BookReviewEcoinsHandler;
import unnamed.BookUtils;
import unnamed.Callback;
import unnamed.CreatePostCallbacks;
import unnamed.CreatePostFragment;
import unnamed.CreateQuestionCallbacks;
import unnamed.CreateQuestionFragment;
import androidx.databinding.DataBindingUtil;
import unnamed.DownloadObserver;
import unnamed.FeedCallbacks;
import unnamed.FeedFragment;
import unnamed.FragmentCallbacks;
import unnamed.HostActivity;
import unnamed.InfoDialog;
import unnamed.OpenObserver;
import unnamed.PagerCallbacks;
import unnamed.PlaybackPresenter;
import unnamed.PresenterFactory;
import unnamed.Preconditions;
import unnamed.RelatedContentFragment;
import unnamed.RespondNavigator;
import unnamed.SearchResultCallbacks;
import unnamed.SlideCallbacks;
import unnamed.SlideParentFragment;
import unnamed.StringUtils2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UiUtilities;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WalletAllFragment;

public class BookReviewActivity extends BaseActivity {

    /**
     * Extra key whose value is a uid string or a whole BooksModel, depending on which opener ran;
     * onActivityResult also reads a parcelable book under it.
     */
    private static final String BOOK_EXTRA = "BOOK_EXTRA";
    private static final String ANSWERS_EXTRA = "ANSWERS_EXTRA";

    /**
     * Set in onCreate and used by the observers, callbacks and overrides below, so those assume
     * onCreate has already run.
     */
    public BookDetailBinding binding;
    public BookDetailViewModel viewModel;
    public PagerUtils pagerUtils;

    /**
     * Unlike the other openers, this always starts this screen and never takes the shortcut to the
     * reader; it also passes the answers string.
     */
    public static void openBookWithAnswers(HostActivity host, String bookUid, String answers) {
        BookUtils.setVisited(host, bookUid, false);
        Intent intent = new Intent(host, BookReviewActivity.class);
        intent.putExtra(BOOK_EXTRA, bookUid);
        intent.putExtra(ANSWERS_EXTRA, answers);
        host.startActivity(intent);
    }

    /**
     * With alwaysDownload the visited flag is cleared and this screen opens. Otherwise a visited
     * book opens straight in ReadBookActivity and this activity is not started. Example:
     * alwaysDownload false and isVisited true lead to ReadBookActivity.start, then return.
     */
    public static void openBook(Activity open, String reference,
                                boolean alwaysDownload) {
        if (alwaysDownload) {
            BookUtils.setVisited(open, reference, false);
        } else if (BookUtils.isVisited(open, reference)) {
            Bundle bundle = ReadBookActivity.createBookExtra(reference);
            ReadBookActivity.start(bundle, open);
            return;
        }
        Intent i = new Intent(open, BookReviewActivity.class);
        i.putExtra(BOOK_EXTRA, reference);
        open.startActivity(i);
    }

    /**
     * Same decision as openBook, keyed on book.getUid(). The whole BooksModel goes both into the
     * reader bundle and into BOOK_EXTRA.
     */
    public static void openBookModel(Activity open, BooksModel book,
                                     boolean alwaysDownload) {
        if (alwaysDownload) {
            BookUtils.setVisited(open, book.getUid(), false);
        } else if (BookUtils.isVisited(open, book.getUid())) {
            Bundle b = ReadBookActivity.createBooksBundle(book);
            ReadBookActivity.start(b, open);
            return;
        }
        Intent i = new Intent(open, BookReviewActivity.class);
        i.putExtra(BOOK_EXTRA, book);
        open.startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only a RESULT_OK result for request 8843 whose extras hold BOOK_EXTRA replaces the view
        // model's book and stops here. Any other result falls through to the pager's current
        // fragment, including a null intent or request 1023 from the reader.
        if (i != null && resultCode == Activity.RESULT_OK) {
            Bundle b = i.getExtras();
            if (b != null && b.containsKey(BOOK_EXTRA)
                    && requestCode == 8843) {
                viewModel.setBook(b.getParcelable(BOOK_EXTRA));
                return;
            }
        }
        pagerUtils.getCurrentFragment()
                .onActivityResult(requestCode, resultCode, i);
    }

    @Override
    public void onBackPressed() {
        // finish() does not return, so the pager handling below still runs after it.
        if (viewModel.getTargetActivityClass() == null) finish();
        // Choosing a page stores that page and its arguments in the view model; cancelling closes
        // the activity.
        PagerUtils.PageSwitchCallback switchCallback = new PagerUtils.PageSwitchCallback() {
            @Override
            public void onPageSelected(Class<? extends BaseFragment> selectedPage, Object arguments) {
                viewModel.saveState(selectedPage, arguments);
            }

            @Override
            public void onCancel() {
                finish();
            }
        };
        // When the pager cannot step back from the current page, the activity closes.
        if (!pagerUtils.handleBack(switchCallback)) finish();
    }

    @Subscribe
    public void onContentRespond(RespondNavigator respondNavigator) {
        // A new handler is built for each event so that it holds that event's navigator and
        // respondData.
        respondNavigator.handleRespond(this, new BookReviewActivity$ContentRespondHandler(this, respondNavigator));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_review);
        viewModel = new ViewModelProvider(this).get(BookDetailViewModel.class);
        binding.setLifecycleOwner(this);
        // Repositories are set up before any observer below is attached.
        viewModel.initRepositories(this);
        // FeedFragment is the first page; binding.viewPager is handed to the pager adapter.
        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this, binding.viewPager, null),
                FeedFragment.class, new PagerCallbacks(this));

        viewModel.playbackLiveData().observe(this, fv -> {
            // The playback presenter appears only for an unhandled event whose value is true.
            if (!fv.handled && fv.getValue()) {
                FragmentManager manager = getSupportFragmentManager();
                new PlaybackPresenter().show(manager, PlaybackPresenter.class.getSimpleName());
            }
        });

        viewModel.previewLiveData().observe(this, fv -> {
            // An unhandled preview opens PreviewActivity for the book's uid in "Books" with the
            // selected chapter title, then closes this screen.
            if (!fv.handled) {
                final BooksModel book = fv.getValue();
                String title = viewModel.getSelectedChapterTitle();
                PreviewActivity.start(this, book.getUid(), "Books", title,
                        "skipToken", true);
                finish();
            }
        });

        viewModel.targetLiveData().observe(this, fv -> {
            // Every target event clears favourite, swaps the header placeholder for the back and
            // menu buttons, and pushes the target page.
            viewModel.setFavourite(false);
            binding.headerPlaceholder.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.menuButton.setVisibility(View.VISIBLE);
            Class<? extends BaseFragment> targetActivityClass;
            // A handled event takes its class from content instead of getValue(), so the page is
            // still pushed.
            targetActivityClass = fv.handled ? fv.content : fv.getValue();
            // The pushed item carries the callbacks from createPagerItem, built with the event's
            // extra, and is placed at the pager's position for that class.
            pagerUtils.pushPage(createPagerItem(targetActivityClass, fv.extra),
                    pagerUtils.positionOf(targetActivityClass), targetActivityClass);
        });

        viewModel.errorLiveData().observe(this, fv -> {
            if (fv != null) {
                // The error view follows the boolean content, and the loading view is hidden in
                // both cases.
                if (fv.content) binding.errorView.setVisibility(View.VISIBLE);
                else binding.errorView.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.GONE);
            }
        });

        viewModel.loadingLiveData().observe(this, fv -> {
            if (fv != null) {
                // While loading, the loading view shows only if no book model exists yet, so a
                // reload with a book already loaded shows none.
                if (fv.content) {
                    binding.errorView.setVisibility(View.GONE);
                    if (viewModel.getBookModel() == null) {
                        binding.loadingView.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.errorView.setVisibility(View.GONE);
                    binding.loadingView.setVisibility(View.GONE);
                }
            }
        });

        viewModel.networkLiveData().observe(this, fv -> {
            if (fv.content) {
                // While getViewStub() is non-null the stub has not been inflated. The listener is
                // set, then the stub is inflated once. Later events only make the inflated root
                // visible again and rescale its text.
                if (binding.unavailableStub.getViewStub() != null) {
                    // The listener runs on that one inflation: it scales the text, builds the
                    // message, makes GotIt close the activity, and gives the root an empty click
                    // listener so taps stop there.
                    binding.unavailableStub.setOnInflateListener((stub, inflated) -> {
                        UiUtilities.applyTextScale(inflated, 20F);
                        TextView message = inflated.findViewById(R.id.message);
                        message.setText(HelperMethodUtil.buildUnavailableMessage(this, message));
                        Button button = inflated.findViewById(R.id.GotIt);
                        button.setOnClickListener(view -> finish());
                        inflated.setOnClickListener(view -> {
                        });
                    });
                    binding.unavailableStub.getViewStub().inflate();
                } else {
                    binding.unavailableStub.getRoot().setVisibility(View.VISIBLE);
                    UiUtilities.applyTextScale(binding.unavailableStub.getRoot(), 20F);
                }
            }
        });

        viewModel.messageLiveData().observe(this, fv -> {
            // Unhandled messages are shown on the coordinator layout.
            if (fv != null && !fv.handled) {
                HelperMethodUtil.showMessage(fv.getValue(), binding.coordinator);
            }
        });

        viewModel.bookLiveData().observe(this, book -> {
            // The view model is bound to the layout only once a non-null book arrives.
            if (book != null) {
                binding.setViewModel(viewModel);
                HelperMethodUtil.showUndeletableNotice(book, this);
            }
        });

        // Open and download events go to separate observer objects that are built with this
        // activity.
        viewModel.openBookLiveData().observe(this, new OpenObserver(this));
        viewModel.downloadLiveData().observe(this, new DownloadObserver(this));

        viewModel.openChapterLiveData().observe(this, fv -> {
            // Unhandled true events have three outcomes. A KEEP_PAGE extra opens the whole book
            // for result 1023 and keeps this screen. Otherwise a chapter in extra opens that
            // chapter alone. Otherwise the whole book opens. KEEP_PAGE wins even when a chapter is
            // present, and the last two outcomes finish this activity.
            if (!fv.handled && fv.getValue()) {
                if (getIntent().getExtras() != null
                        && getIntent().getExtras().containsKey("KEEP_PAGE")) {
                    BooksModel book = viewModel.getBookModel();
                    Preconditions.checkNotNull(book);
                    Bundle bundle = ReadBookActivity.createBooksBundle(book);
                    Intent intent = new Intent(this, ReadBookActivity.class);
                    intent.putExtra("bundle_extra", bundle);
                    intent.putExtra("LINK_REQUEST_EXTRA", BOOK_EXTRA);
                    // Request code 1023 does not match the 8843 branch in onActivityResult, so the
                    // reader's result reaches the current fragment.
                    startActivityForResult(intent, 1023);
                } else if (fv.extra != null) {
                    // Selected a specific chapter, thus read the chapter only
                    BooksChaptersModel chapter = (BooksChaptersModel) fv.extra;
                    ReadBookActivity.start(ReadBookActivity.createChapterBundle(chapter), this);
                    finish();
                } else {
                    BooksModel book = viewModel.getBookModel();
                    Preconditions.checkNotNull(book);
                    Bundle bundle = ReadBookActivity.createBooksBundle(book);
                    ReadBookActivity.start(bundle, this);
                    finish();
                }
            }
        });

        // The retry control sits inside the loading view. It reloads only with network; without
        // network it shows network_problem as an error.
        binding.loadingView.findViewById(R.id.retry).setOnClickListener(view -> {
            if (isNetworkAvailable()) viewModel.reload(this);
            else viewModel.showError(getResources().getString(R.string.network_problem));
        });

        // The on-screen back button follows the same path as a system back press.
        binding.backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void dispatchConnectivityChanged(boolean connected) {
        // A regained connection refreshes only while the view model's retry count is zero.
        if (connected && viewModel.getRetryCount() == 0) viewModel.refresh();
    }

    @Override
    public void onDestroy() {
        // Chapter progress is saved before the base class runs its own destroy.
        viewModel.saveChapterProgress();
        super.onDestroy();
    }

    /**
     * Lets ContentRespondHandler reach the view model to clear favourite.
     */
    public BookDetailViewModel getViewModel2() {
        return viewModel;
    }

    /**
     * Maps a page class to the callbacks object the pager needs. extra is cast to SearcherConfig
     * for PresenterFactory and to BaseFirestoreModel for CreatePostFragment, and SlideCallbacks
     * receives it uncast. Any class not listed yields null.
     */
    public FragmentCallbacks createPagerItem(Class<? extends BaseFragment> target, Object extra) {
        if (target.equals(FeedFragment.class)) {
            return new FeedCallbacks(this);
        } else if (target.equals(CreateQuestionFragment.class)) {
            return new CreateQuestionCallbacks(this);
        } else if (target.equals(PresenterFactory.class)) {
            return new SearchResultCallbacks(this, (SearcherConfig) extra);
        } else if (target.equals(WalletAllFragment.class)) {
            return new BookReviewEcoinsHandler(this);
        } else if (target.equals(SlideParentFragment.class)) {
            return new SlideCallbacks(this, extra);
        } else if (target.equals(CreatePostFragment.class)) {
            return new CreatePostCallbacks(this, (BaseFirestoreModel) extra);
        } else if (target.equals(RelatedContentFragment.class)) {
            return new BookReviewCallbacks(this);
        } else if (target.equals(BookInfoPage.class)) {
            return new BookInfoCallbacks(this);
        }
        return null;
    }

    /// Used alert dialog for showing spoiler
    public static void showSpoilerDialog(final BookReviewActivity activity,
                                         RespondData respondData, final Callback<Boolean> callback) {
        // The prompt is skipped and true reported when no book is loaded, the respond's context
        // uid names another book, or the loaded book is marked visited. Example: loaded uid "b1"
        // and context uid "b2" give true at once. A null callback is allowed on every path.
        BooksModel selected = activity.viewModel.getBookModel();
        if (selected == null || !selected.getUid().equals(respondData.getContextUid())
                || BookUtils.isVisited(activity, selected.getUid())) {
            if (callback != null) callback.onSpoilerResult(true);
            return;
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
        builder.title = "Spoiler Alert?";
        InfoDialog.InfoDialogBuilder.setMessage(builder, "This is likely be a spoiler content. Are you sure to continue?");
        // "Exit" reports false (stay) and "Continue" reports true (open the respond).
        builder.positiveText = "Exit";
        builder.negativeText = "Continue";
        // Each listener dismisses the dialog before reporting, so it is gone by the time the
        // callback runs.
        builder.positiveListener = infoDialog -> {
            infoDialog.dismiss();
            if (callback != null) callback.onSpoilerResult(false);
        };
        builder.negativeListener = infoDialog -> {
            infoDialog.dismiss();
            if (callback != null) callback.onSpoilerResult(true);
        };
        InfoDialog dialog = StringUtils2.createInfoDialog(builder);
        dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
        // Any exception from show is swallowed; the dialog then never appears and the callback
        // gets no result.
        try {
            dialog.show(manager, dialog.getTag());
        } catch (Exception ignore) {
        }
    }
}
