/*
 * Shows one chapter in a bottom sheet dialog. showPreview stores the chapter as a Parcelable under
 * "content" and shows the sheet under TAG. onViewCreated reads the chapter back, wires the close
 * and report buttons, and runs a CallbackAsyncTask. Its callback fills the count texts and shows
 * the loading indicator, parses the chapter content into items in onBackgroundTask, and in
 * taskComplete hides the indicator and hands the items to a ContentEditorAdapter. onDetach clears
 * that adapter from the list.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

import java.util.List;
import java.util.Objects;

public class ChapterPreviewBottomSheet extends AppDialogFragment {
  public static String TAG = ChapterPreviewBottomSheet.class.getSimpleName();
  public ChapterPreviewBinding binding;

  public static void showPreview(BooksChaptersModel content, FragmentManager dialogManager) {
    Bundle args = new Bundle();
    ChapterPreviewBottomSheet f = new ChapterPreviewBottomSheet();
    args.putParcelable("content", content);
    f.setArguments(args);
    f.show(dialogManager, TAG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
    // Inflate the layout for this fragment
    binding = (ChapterPreviewBinding) DataBindingUtil.inflate(inflater, R.layout.chapter_preview_bottom_sheet, container, false);
    return binding.mRoot;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // The adapter was built with this fragment, so it is removed from the list when the sheet
    // detaches.
    binding.contentList.setAdapter(null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Throws NullPointerException if the sheet was created without a "content" argument, as
    // happens when showPreview is bypassed.
    final BooksChaptersModel chapter =
        Objects.requireNonNull(requireArguments().getParcelable("content"));

    binding.titleView.setSelected(true);
    binding.closeButton.setOnClickListener(view1 -> dismiss());
    // The report dialog is shown through the child fragment manager, so it belongs to this sheet
    // rather than its host.
    binding.reportButton.setOnClickListener(
        view12 -> ReportDialog
            .newInstance(chapter).show(getChildFragmentManager(), "ReportDialog"));

    new CallbackAsyncTask<>(new BackgroundTaskCallback() {
      @Override
      public void beforeTaskExecution() {
        binding.viewsCountView
            .setText(chapter.formattedCount(chapter.getViewsCount(), "View"));
        binding.commentsCountView
            .setText(chapter.formattedCount(chapter.getCommentsCount(), "Comment"));
        binding.votesCountView
            .setText(chapter.formattedCount(chapter.getVotesCount(), "Vote"));
        binding.loadingIndicator.setVisibility(View.VISIBLE);
      }

      @Override
      public Object onBackgroundTask(Object[] content, CallbackAsyncTask task) {
        // The cast holds because execute below passes a one-element BooksChaptersModel array
        // holding the chapter.
        BooksChaptersModel r = ((BooksChaptersModel[]) content)[0];
        List<ContentItem> i = ContentTagParser.INSTANCE.parseEditorItems(r.getContent());
        // The parsed list is passed to ItemLatexFormatter.format with the chapter's word count,
        // and that same list is returned as the task result.
        ItemLatexFormatter.format(r.getContentWordCount(), i);
        return i;
      }

      @Override
      public void taskComplete(Object result) {
        // A sheet closed while the content was parsed has nothing left to show it in.
        if (!isAdded()) return;
        List items = (List) result;
        binding.loadingIndicator.setVisibility(View.GONE);
        ContentEditorAdapter editorAdapter =
            new ContentEditorAdapter(ChapterPreviewBottomSheet.this, false, false, false);
        binding.contentList
            .setLayoutManager(
                new LinearLayoutManager(requireContext()));
        binding.contentList.setAdapter(editorAdapter);
        editorAdapter
            .setContent(items, chapter.getTitle(), "",
                "", 0, 0);
      }
    }).execute(new BooksChaptersModel[]{chapter});

  }
}
