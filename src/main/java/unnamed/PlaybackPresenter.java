/*
 * Shows a book's chapters in a bottom-sheet dialog and opens or selects whichever chapter the user
 * taps. onCreate links the activity-scoped chapter view model to the book and repository of the
 * activity-scoped book view model. onCreateView inflates the binding, and onViewCreated wires
 * refresh, sorting, the paginated adapter and the swipe-refresh observer. chapterAdapter is
 * assigned late in onViewCreated, but lambdas defined earlier read it; this works because they run
 * only after setup.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class PlaybackPresenter extends AppDialogFragment {

    /**
     * Stays null until the dialog's show listener runs; onBackPressed reads it.
     */
    public BottomSheetBehavior<View> behavior;

    public ListBindingBase binding;

    /**
     * Both view models come from the activity's ViewModelProvider, so they are the same instances
     * that the activity and its other fragments get.
     */
    public BookDetailViewModel libraryViewModel;

    public DraftChaptersViewModel chaptersViewModel;

    public PaginatedModelAdapter<BooksChaptersModel> chapterAdapter;

    public PlaybackPresenter() {
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        libraryViewModel = new ViewModelProvider( requireActivity()).get(BookDetailViewModel.class);

        chaptersViewModel = new ViewModelProvider( requireActivity()).get(DraftChaptersViewModel.class);

        // Book and repository must be set here, before onViewCreated reads
        // chaptersViewModel.getBook() for the title and section holders.
        chaptersViewModel.setBook(libraryViewModel.getBookModel());
        chaptersViewModel.setRepository(libraryViewModel.booksRepository);

        // Marks the dialog fragment not cancelable; this class closes the sheet itself with
        // dismiss() from the close button, a chapter choice or a back press.
        setCancelable( false );
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        final Dialog dialog = new BottomSheetDialog(requireContext(), getTheme()){
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                // After the default handling, a back press in sheet state 3 moves the sheet to
                // state 4 and keeps the dialog; in any other state it dismisses the dialog.
                if( behavior.getState() == 3 )
                    behavior.setState(4);
                else dismiss();
            }
        };

        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog1;
            // requireNonNull throws if the dialog has no design_bottom_sheet view, before the
            // behavior is stored.
            BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from( Objects.requireNonNull(bottomSheetDialog.findViewById(R.id.design_bottom_sheet)));
            behavior = sheetBehavior;
            sheetBehavior.setPeekHeight(-1);
            sheetBehavior.setHalfExpandedRatio(0.6f);
            // Turning fit-to-contents off lets the sheet use the half-expanded state, set here at
            // 0.6 of the parent's height.
            sheetBehavior.setFitToContents(false);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (ListBindingBase) DataBindingUtil.inflate(inflater, R.layout.chapters_bottomsheet_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.dragHandle.setSelected( true );

        HelperMethodUtil.applySwipeColors( binding.refreshLayout );

        binding.closeButton.setOnClickListener( v -> this.dismiss() );

        binding.refreshLayout.setOnRefreshListener(()->{
            // The adapter's tail check decides the second refresh argument; the first argument is
            // always false.
            final boolean uniqueNext = chapterAdapter.isTailNotPlaceholder();

            chaptersViewModel.refreshChapters(false, uniqueNext);
        });

        // When no review search is active, the title appends the book's chapter value: a value of
        // 12 gives "Contents 12".
        final String title = libraryViewModel.isReviewSearched()
                ? "Insert" : "Contents "+ chaptersViewModel.getBook().getChapters();

        binding.titleText.setText( title );

        final List<String> sortOptions = new ArrayList<>( Arrays.asList( getResources().getStringArray( R.array.order )));

        binding.sortButton.setOnClickListener( v ->
                SelectorBottomSheet.showSelector( getChildFragmentManager(), sortOptions, "Sort By", new SelectorBottomSheet.SelectionListener() {
                    @Override
                    public void onItemSelected( View view, int index, String item ) {

                        // Only index 0 selects ascending order; every other index means
                        // descending.
                        final boolean ascending = index == 0;

                        chaptersViewModel.setAscending(ascending);

                        binding.sortButton.setText( item );
                    }
                }));

        // The XOR maps ascending to index 0 and descending to 1, the same mapping the selector
        // uses; sortOptions needs at least two entries or get throws.
        binding.sortButton.setText( sortOptions.get( 1 ^ ( chaptersViewModel.isAscending() ? 1 : 0 ) ) );

        binding.recyclerView.setNestedScrollingEnabled( false );

        AdapterFactory<BooksChaptersModel> chapterAdapterFactory = new AdapterFactory<>(binding.recyclerView, 
                (parent, viewType, viewHolderId) -> {
                    // Rows of type NORMAL_CHAPTER get the chapter item layout and a
                    // BookChapterHolder; every other view type gets a section holder. Both kinds
                    // of holder route clicks to selectChapter.
                    if (viewType == BooksChaptersModel.NORMAL_CHAPTER) {
                        BookChapterBinding binding = (BookChapterBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_layout, parent, false);
                        BooksModel book = libraryViewModel.getBookModel();

                        // Throws if the book view model has no book when a chapter row is created.
                        Preconditions.checkNotNull(book);

                        return new BookChapterHolder(binding, chapterAdapter, book, (itemView, position, item) -> selectChapter(item));
                    }
                    ChapterSectionBinding binding = (ChapterSectionBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.chapter_item_section_layout, parent, false);
                    return new ChapterSectionViewHolder(binding, chaptersViewModel.getBook(), (itemView, position, item) -> selectChapter(item));
                });

        chapterAdapterFactory.configure(R.layout.chapter_preview_layout, 130, false);

        // the view type of a row is the chapter type of the item at that position
        HolderResolver holderResolver = (position, viewHolderId) -> chapterAdapter.items.get(position).getChapterType();
        chapterAdapterFactory.config.registerHolderResolver(holderResolver);

        EmptyStateInfo emptyState = new EmptyStateInfo("No Content Found", "No content was found for this book", R.drawable.ic_blur_on_black_24dp);
        chapterAdapterFactory.config.emptyState = emptyState;

        // The adapter observes the chapters LiveData for the view's lifecycle; its pagination
        // callbacks do nothing, and onWarnDanglingPagination returns false.
        chapterAdapter = chapterAdapterFactory
                .create(chaptersViewModel.getChaptersLiveData(), getViewLifecycleOwner(), BooksChaptersModel.class, new PaginationListener<BooksChaptersModel>() {

            @Override
            public void onPaginationStarted(BaseViewHolder<BooksChaptersModel> itemView, BooksChaptersModel item, int position) {

            }

            @Override
            public void onPaginationCompleted(BooksChaptersModel item, int position) {

            }

            @Override
            public boolean onWarnDanglingPagination(int direction) {
                return false;
            }

            @Override
            public void onPaginationFailure(BaseViewHolder<BooksChaptersModel> itemView, BooksChaptersModel item, int position) {

            }

            @Override
            public void onPaginationWarnError(BaseViewHolder<BooksChaptersModel> itemView, int position, Throwable error) {

            }
        });

        LiveDataBinder.bind(chaptersViewModel, getViewLifecycleOwner(), chapterAdapter,


                (adapter, valueListener) -> {
                    // Pagination is enabled and the swipe-refresh observer is attached inside the
                    // binder callback, and both are tied to the view lifecycle owner.
                    adapter.enablePagination(valueListener);
                    chaptersViewModel.getSwipeRefreshLiveData().observe(getViewLifecycleOwner(),

                            swipeRefreshEvent -> {

                                // A null value is the cleared state posted below and is ignored.
                                if (swipeRefreshEvent == null) return;

                                binding.refreshLayout.setRefreshing(swipeRefreshEvent.isLoading());

                                if (swipeRefreshEvent.isError()) {
                                    Toast.makeText(requireActivity(), "Error", Toast.LENGTH_SHORT).show();
                                }

                                if (swipeRefreshEvent.isComplete()) {
                                    // Posting null after completion means that an observer
                                    // attached later, such as after the view is recreated, gets
                                    // null instead of a finished event replayed by LiveData.
                                    chaptersViewModel.getSwipeRefreshLiveData().postValue(null);
                                }
                            });
                });
    }

    public final void selectChapter( BooksChaptersModel item ) {

        if( libraryViewModel.isReviewSearched() ) {

            // During a review search the chapter is only handed to the view model; otherwise it is
            // opened in the host activity, which must be a BaseActivity for the cast to succeed.
            libraryViewModel.selectChapter( item );

        } else  libraryViewModel.openChapter( item, (BaseActivity) getActivity() );

        // The sheet is dismissed in both branches.
        this.dismiss();
    }
}
