/*
 * Hosts the chapter and section editor. The static start methods pack a book together with a
 * chapter, section or section uid into the launching intent. onCreate creates a
 * ChapterEditorViewModel in chapter mode, registers this activity as its host and shows an
 * EditorFragment. As the editor's menu listener the activity prunes menu entries, and it gives the
 * content adapter a footer with the chapter's remarks, an info dialog and a native ad. Saved and
 * close events finish the activity, and back presses go to the editor fragment first.
 */
package com.evrovan.erudirereader.paths.library.add_chapters.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Iterator;
import java.util.List;

import unnamed.InfoDialog;
import androidx.lifecycle.ViewModelProvider;
import unnamed.EditorMenuListenerDefaults;
import unnamed.BaseFragment;
import unnamed.EditorMenuListener;
import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;
import unnamed.ContentItem;
import unnamed.BindingAdapters;
import unnamed.AppUtils;
import unnamed.ParagraphHolder;
import unnamed.ChapterEditorViewModel;

public class ChapterEditorActivity extends BaseActivity implements EditorMenuListener {
    /**
     * the primary view model driving the data on this editor
     */
    public ChapterEditorViewModel editorViewModel;


    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks the editor up under EditorFragment's class name; if it is absent or does not
        // consume the back press, the activity finishes with its return transition.
        BaseFragment fragment = (BaseFragment) fragmentManager
                .findFragmentByTag(EditorFragment.class.getName());
        if(fragment != null && fragment.handleBack()) return;
        supportFinishAfterTransition();
    }

    /**
     * called to start editing a chapter within section with the specified book data
     * @param context the context this request is invoked from
     * @param book    the book to which this section is contained
     * @param chapter the book chapter section
     */
    public static void startChapterEditor(Context context,
                                          BooksModel book,
                                          BooksChaptersModel chapter) {
        Intent intent = new Intent(context, ChapterEditorActivity.class);
        intent.putExtra("BOOK_EXTRA", book);
        // chapter may be null, in which case no sectionUid is added and the chapter extra is
        // stored as null.
        if(chapter != null)
            intent.putExtra("sectionUid",chapter.getSectionUid());
        intent.putExtra("BOOK_CHAPTER_EXTRA", chapter);
        context.startActivity(intent);
    }

    /**
     * called to start editing a chapter within section with
     * a specified sectionId and book data
     * @param context   the context this request is invoked from
     * @param book      the book to which this section is contained in
     * @param sectionUid the specified chapter section identifier
     */
    public static void startSectionUidEditor(Context context,
                                             BooksModel book,
                                          String sectionUid) {
        Intent intent = new Intent(context, ChapterEditorActivity.class);
        intent.putExtra("BOOK_EXTRA",book);
        // Unlike startSectionEditor, no chapter is passed and section is false, so the editor gets
        // only the book and the given section uid.
        intent.putExtra("section",false);
        intent.putExtra("sectionUid", sectionUid);
        context.startActivity(intent);
    }

    /**
     * called to start editing a section with the specified book data
     * @param context the context this request is invoked from
     * @param bookId  the book to which this section is contained in
     * @param section the book chapter section
     */
    public static void startSectionEditor(Context context, BooksModel bookId,BooksChaptersModel section) {
        Intent intent = new Intent(context, ChapterEditorActivity.class);
        intent.putExtra("BOOK_EXTRA",bookId);
        intent.putExtra("BOOK_CHAPTER_EXTRA",section);
        // The section flag set to true is what separates this launch from startChapterEditor,
        // which puts the same book and chapter extras.
        intent.putExtra("section", true);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_holder_layout);

        editorViewModel = new ViewModelProvider(this).get(ChapterEditorViewModel.class);
        // The view model gets chapter mode and this activity as host before the EditorFragment is
        // added at the end of onCreate.
        editorViewModel.setChapterMode(true);
        editorViewModel.setHost(this);
        editorViewModel.getSavedEvent().observe(this, saved -> {
            // Finishes only on an unhandled event whose content is true; false or already handled
            // events are ignored, and the close event below follows the same rule.
            if(!saved.handled && saved.getContent())
                finish();
        });
        editorViewModel.getCloseEvent().observe(this, aBoolean -> {
            if(!aBoolean.handled && aBoolean.getContent())
                finish();
        });
        showFragment(EditorFragment.newInstance(ChapterEditorViewModel.class),R.id.container);
    }

    @Override
    public boolean isEditable() {
        return EditorMenuListenerDefaults.isEditable(ChapterEditorActivity.this);
    }

    @Override
    public void setMenuItems(List<BottomSheetItemBinder> menuItems) {
        Iterator<BottomSheetItemBinder> iterator = menuItems.iterator();
        while (iterator.hasNext()) {
            BottomSheetItemBinder menuItem = iterator.next();
            // Because && binds tighter than ||, edit is always removed, while delete is removed
            // only when the chapter is the default section.
            if(menuItem.getId() == R.id.edit
                    || menuItem.getId() == R.id.delete && editorViewModel.getChapter().isDefaultSection())
                iterator.remove();
            // The title match ignores case, so an entry such as "Publish chapter" on a book not
            // yet published gets the subtitle saying the book will be published too.
            if(menuItem.getTitle().toLowerCase().contains("publish") && !editorViewModel.getBook().isPublish())
                menuItem.setSubTitle("This will also publish book");
        }

    }

    @Override
    public void attachAdapter(ContentEditorAdapter contentEditorAdapter) {
        // The footer follows the content rows; createView builds it once and bindView sizes and
        // fills it on each bind.
        contentEditorAdapter.setFooterCreator(new ContentEditorAdapter.ViewCreator<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder createView(ViewGroup parent) {
                return new ParagraphHolder<ContentItem>(getLayoutInflater().inflate(R.layout.chapter_edit_footer_layout,parent,false)) {
                    @Override
                    public void setupView(View view) {
                        itemView.findViewById(R.id.info)
                                .setOnClickListener(v -> {
                                    // The dialog gets a title, a message and the builder's
                                    // cancelable setting; any exception from show is swallowed,
                                    // and the tap then does nothing.
                                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                    InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                                    builder.title = "Creator(s) Remarks";
                                    InfoDialog.InfoDialogBuilder.setMessage(builder, "A short message you would like your readers to know");
                                    InfoDialog dialog = new InfoDialog();
                                    InfoDialog.setBuilder(dialog, builder);
                                    dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                                    try {
                                        dialog.show(fragmentManager, dialog.getTag());
                                    } catch (Exception e) {}
                                });
                        // Observed with the activity as owner, so the previous footer holder's
                        // observer is removed before this one is added.
                        editorViewModel.getNativeAd().removeObservers(getActivity());
                        // When a native ad arrives it is bound into the ads view, and the view is
                        // revealed in a posted delayed transition so the change animates after
                        // binding.
                        editorViewModel.getNativeAd().observe(getActivity(), model -> {
                                View adsView = itemView.findViewById(R.id.ads);
                                        BindingAdapters.bindNativeAd(model.getUnifiedNativeAd(),(UnifiedNativeAdView) adsView);
                                        adsView.post(() -> {
                                            TransitionManager.beginDelayedTransition((ViewGroup) itemView,null);
                                            itemView.findViewById(R.id.ads).setVisibility(View.VISIBLE);
                                        });
                                    
                        });

                    }
                };
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
                // While editing, the footer shrinks to 1 dp instead of being removed, so the row
                // still exists; otherwise it wraps its content.
                boolean showFooter = !contentEditorAdapter.isEditingEnabled();
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                params.height = showFooter ? ViewGroup.LayoutParams.WRAP_CONTENT : AppUtils.dpToPx(holder.itemView.getContext(),1);
                holder.itemView.setLayoutParams(params);
                if(holder instanceof ParagraphHolder)
                {
                    ((TextView) holder.itemView.findViewById(R.id.thoughts))
                            .setText(ChapterEditorActivity.this.editorViewModel.getChapter().getChapterNote());
                    // The remark group shows only when the chapter has a non-empty note;
                    // TextUtils.isEmpty counts null as empty.
                    holder.itemView.findViewById(R.id.remark_group)
                            .setVisibility(editorViewModel.getChapter() != null && !TextUtils.isEmpty(ChapterEditorActivity.this.editorViewModel.getChapter().getChapterNote()) ?
                                    View.VISIBLE : View.GONE);
                }
            }
        });
    }


}
