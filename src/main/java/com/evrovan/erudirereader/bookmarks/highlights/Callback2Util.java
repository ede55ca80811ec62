/*
 * Turns text selections and item taps in a content reader into RespondData records, and uses them
 * to share, send a response, save a highlight, start a post or file a report.
 * attachSelectionCallback wires each view holder: media, link and embed holders get one shared
 * SelectionAction, and plain text views get a SelectionCallback built on this object.
 * showSelectionMenu builds a bottom sheet whose listener carries the selection bounds, and
 * handleMenuItem dispatches on the chosen entry's title. scrollToRespond works the other way: it
 * finds a RespondData's item in the adapter, scrolls to it and briefly marks its range with
 * highlightRange. SelectionHost supplies the model, the titles and every permission check.
 */
package com.evrovan.erudirereader.bookmarks.highlights;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.comment.handler.CommentBuilder;
import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.editor.WebCrawler;
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BindingAdapters;
import unnamed.ParagraphHolder;
import unnamed.BookmarkShareHelper;
import unnamed.BottomSheetMenu;
import unnamed.ComicPanelItem;
import unnamed.ComicPanelViewHolder;
import unnamed.ContentItem;
import unnamed.EntityCountHelper;
import unnamed.GifItem;
import unnamed.HashtagItem;
import unnamed.HighlightBookmarkManager;
import unnamed.HostActivity;
import unnamed.LinkItem;
import unnamed.LinkPreviewViewHolder;
import unnamed.MediaItemViewHolder;
import unnamed.MenuSelectionListener;
import unnamed.MentionItem;
import unnamed.EmbedViewHolder;
import unnamed.ReportDialog;
import unnamed.RespondNavigator;
import unnamed.SelectionCallback;
import unnamed.SpacerViewHolder;
import unnamed.TextItem;
import unnamed.VideoViewHolder;

public class Callback2Util {
    public SelectionHost host;
    /**
     * When false, showSelectionMenu leaves out the bookmark entry whatever host.canBookmark says;
     * handleMenuItem itself checks only host.canBookmark.
     */
    public boolean bookmarkEnabled = true;

    /**
     * This action is created on the first media-like holder and then reused for all later ones.
     * Its lambda keeps the SelectionContext from that first call, so every holder sharing it sends
     * through that context's CommentBuilder.
     */
    public SelectionAction action;

    public Callback2Util(SelectionHost host) {
        this.host = host;
    }

    public final BaseFirestoreModel getModel() {
        return host.getModel();
    }

    /**
     * If the model is null, nothing happens. A null text view (media taps) leaves min and max at 0
     * and selectedText null, so buildRespond records the range as -1..-1. The serialized respond
     * is shared only when host.canSend approves it for the model owner's uid.
     */
    public final void respondToSelection(BaseActivity activity, TextView contentTextView,
                                    ContentItem item, BaseFirestoreModel model) {

        if (model != null) {
            int min = 0;

            int max = 0;
            if (contentTextView != null) {
                min = contentTextView.getSelectionStart();
                max = contentTextView.getSelectionEnd();

                // an empty selection stands for the whole text
                if (min == max) max = contentTextView.getText().length();

                CharSequence sequence = item.getContent();


                // This clamps the end to the item's content length, which can be shorter than the
                // view's text. For example, an empty selection on a 40-character view expands to
                // 40, and with 38-character content it becomes 38. TextItem.selectionLimit is not
                // applied here, unlike in getSelectedText.
                max = Math.min(max, sequence.toString().length());
            }

            String selectedText = null;
            if (contentTextView != null) selectedText = getSelectedText(contentTextView, item);
            int start = min, end = max;
            // A null result means there was no text view or the bounds failed, and that continues
            // with a -1 range. A text that is empty after trimming, such as a whitespace-only
            // selection, stops here.
            if (selectedText != null && TextUtils.isEmpty(selectedText)) return;
            String respond = RespondData.getRespondToString(buildRespond(start, end, selectedText, item, model));

            if (host.canSend(respond, model.getUserUid()))
                BookmarkShareHelper.shareRespond(respond, model.getUserUid(), activity);
        }
    }

    /**
     * Returns the trimmed selected slice of the item's content, or null when the bounds are
     * invalid. A positive selectionLimit on a TextItem replaces the selection end: selection 3..20
     * with limit 10 gives 3..10. With selection start 12 and limit 10, subSequence throws and the
     * result is null. With no selection at all, both ends are -1, the end expands to the full
     * length, and the -1 start throws, which also gives null.
     */
    public final String getSelectedText(TextView contentTextView, ContentItem item) {
        String text = null;
        try {
            int min = contentTextView.getSelectionStart();

            int max = contentTextView.getSelectionEnd();
            if (item instanceof TextItem && ((TextItem) item).selectionLimit > 0) {
                max = ((TextItem) item).selectionLimit;
            }
            if (min == max) {
                max = contentTextView.getText().length();
            }

            CharSequence sequence = item.getContent();


            max = Math.min(max, sequence.toString().length());

            text = sequence
                    .subSequence(min, max)
                    .toString()
                    .trim();

        } catch (Exception e) {
            // invalid selection bounds yield no text
        }

        return text;
    }

    /**
     * Rebuilds a RespondData from a stored Highlight, marked as coming from a bookmark and
     * carrying its uid. The field roles match buildRespond: userUid is the context owner, and
     * respondUserUid is the highlight's author.
     */
    public static RespondData fromHighlight(Highlight highlight) {
        RespondData data = new RespondData();

        data.setFromBookmark(true);
        data.setBookmarkUid(highlight.getUid());

        data.setContent(highlight.getPreview());
        data.setStart(highlight.getStart());
        data.setEnd(highlight.getEnd());

        data.setShareLink(highlight.getShareLink());
        data.setCollection(highlight.getContentSource());
        data.setContextUid(highlight.getContextUid());
        data.setContentUid(highlight.getContentUid());
        data.setUserUid(highlight.getContextUserUid());
        data.setRespondUserUid(highlight.getUserUid());

        data.setResponds(true);
        data.setItemId(highlight.getItemId());

        return data;
    }

    /**
     * A null selectedText forces start and end to -1. highlightContent in scrollToRespond treats
     * that pair as "scroll only, mark nothing". Image, GIF and link items replace the content with
     * the host subtitle, hashtags and mentions use their link as both content and custom URL, and
     * text items keep the selected text. itemId is what findItemIndex later matches to find the
     * item again.
     */
    public final RespondData buildRespond(int start, int end, String selectedText, ContentItem item, BaseFirestoreModel model) {
        if (selectedText == null) {
            start = -1;
            end = -1;
        }

        RespondData respondData = new RespondData();

        respondData.setContent(selectedText);
        respondData.setCollection(model.getCollection());
        respondData.setShareLink(model.getShareLink());

        if (item instanceof ComicPanelItem) {
            respondData.setImage(item.isVideo() ? ((ComicPanelItem) item).thumbnailUrl : ((ComicPanelItem) item).url);
            respondData.setVideo(item.isVideo());
            respondData.setContent(host.getSubtitle());
        } else if (item instanceof GifItem) {
            respondData.setImage(((GifItem) item).getUrl());
            respondData.setVideo(false);
            respondData.setContent(host.getSubtitle());
        } else if (item instanceof LinkItem) {
            respondData.setEmbed(item.getEmbed());
            if (((LinkItem) item).getUrlData() != null)
                respondData.setImage(((LinkItem) item).getUrlData().getImageUrl());
            respondData.setContent(host.getSubtitle());
            respondData.setCustomUrl(item.getLink().toString());
        } else if (item instanceof HashtagItem) {
            respondData.setCustomUrl(item.getLink().toString());
            respondData.setContent((String) item.getLink());
        } else if (item instanceof MentionItem) {
            respondData.setCustomUrl(item.getLink().toString());
            respondData.setContent((String) item.getLink());
        }

        respondData.setContextUid(model.getContextUid());
        respondData.setContentUid(model.getUid());
        respondData.setUserUid(model.getUserUid());

        respondData.setRespondUserUid(Erudire.getCurrentUserUid());

        respondData.setResponds(true);
        respondData.setItemId(item.getId());

        respondData.setStart(start);
        respondData.setEnd(end);

        return respondData;
    }

    /**
     * A separate subclass lets the unhighlight branch remove only the underlines added here,
     * leaving any other UnderlineSpan in the text alone.
     */
    public static class CustomUnderlineSpan extends UnderlineSpan {}

    /**
     * Returns early for a null view or an end past the text length; start is not range-checked.
     * Marking copies the text into a new builder and adds three spans over start..end. Unmarking
     * removes every CustomUnderlineSpan overlapping the range, but only foreground spans in the
     * white text color and background spans in the accent color, so spans of other colors survive.
     */
    public final void highlightRange(TextView textView, int start, int end,
                                     boolean highlight) {
        if (textView == null || end > textView.length())
            return;

        int highlightColor = textView.getResources().getColor(R.color.colorAccent);
        int textColor = textView.getResources().getColor(R.color.white);

        if (highlight) {
            SpannableStringBuilder words = new SpannableStringBuilder(textView.getText());

            words.setSpan(new BackgroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            words.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            words.setSpan(new CustomUnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            BindingAdapters.setText(textView, words);
        } else {
            // SpannableStringBuilder.valueOf returns the same object when the text already is one,
            // so the removals below may change the view's text directly.
            SpannableStringBuilder builder =
                    SpannableStringBuilder.valueOf(textView.getText());
            BackgroundColorSpan[] backgroundColorSpans =
                    builder.getSpans(start, end,
                            BackgroundColorSpan.class);

            ForegroundColorSpan[] foregroundColorSpans =
                    builder.getSpans(start, end,
                            ForegroundColorSpan.class);

            CustomUnderlineSpan[] underlineSpans =
                    builder.getSpans(start, end, CustomUnderlineSpan.class);

            // unset underlining
            if (underlineSpans.length > 0) {
                for (final CustomUnderlineSpan span : underlineSpans) {
                    builder.removeSpan(span);
                }
            }

            // unset text color on text highlight
            if (foregroundColorSpans.length > 0) {
                for (final ForegroundColorSpan span : foregroundColorSpans) {
                    if (span.getForegroundColor() == textColor)
                        builder.removeSpan(span);
                }
            }

            // unset color background on text highlight
            if (backgroundColorSpans.length > 0) {
                for (final BackgroundColorSpan span : backgroundColorSpans) {
                    if (span.getBackgroundColor() != highlightColor)
                        continue;

                    builder.removeSpan(span);
                }

                // The text is set back only when background spans were found in the range.
                // Removals of the other spans in a range with none rely on the builder being the
                // view's own text.
                textView.setText(builder);
            }
        }
    }

    /**
     * Spacers get no handler. If the holder is none of the listed types and the context has no
     * text view, nothing is attached either.
     */
    public void attachSelectionCallback(ParagraphHolder<?> holder, SelectionContext context) {
        if (holder instanceof SpacerViewHolder) return;

        if (holder instanceof LinkPreviewViewHolder) {
            ((LinkPreviewViewHolder) holder).setSelectionAction(action == null ? action =
                    (item, activity) -> {
                        // When the activity shares responses, the item is shared with a null text
                        // view, giving a -1 range and the subtitle or link as content. Otherwise a
                        // response is sent through the comment builder, but only while the host is
                        // attached and has a model.
                        if (activity.shouldShareResponse()) {
                            respondToSelection(activity, null, item, getModel());
                        } else {
                            if (!host.isAttached()) return;
                            if (getModel() != null) {
                                CommentBuilder<?> builder = context.getCommentBuilder();
                                builder.sendResponse(buildRespond(-1, -1, null, item, getModel()));
                            }
                        }
                    } : action);
        } else if (holder instanceof MediaItemViewHolder) {
            ((MediaItemViewHolder) holder).setSelectionAction(action == null ? action =
                    (item, activity) -> {
                        if (activity.shouldShareResponse()) {
                            respondToSelection(activity, null, item, getModel());
                        } else {
                            if (!host.isAttached()) return;
                            if (getModel() != null) {
                                CommentBuilder<?> builder = context.getCommentBuilder();
                                builder.sendResponse(buildRespond(-1, -1, null, item, getModel()));
                            }
                        }
                    } : action);
        } else if (holder instanceof ComicPanelViewHolder) {
            ((ComicPanelViewHolder) holder).setSelectionAction(action == null ? action =
                    (item, activity) -> {
                        if (activity.shouldShareResponse()) {
                            respondToSelection(activity, null, item, getModel());
                        } else {
                            if (!host.isAttached()) return;
                            if (getModel() != null) {
                                CommentBuilder<?> builder = context.getCommentBuilder();
                                builder.sendResponse(buildRespond(-1, -1, null, item, getModel()));
                            }
                        }
                    } : action);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setSelectionAction(action == null ? action =
                    (item, activity) -> {
                        if (activity.shouldShareResponse()) {
                            respondToSelection(activity, null, item, getModel());
                        } else {
                            if (!host.isAttached()) return;
                            if (getModel() != null) {
                                CommentBuilder<?> builder = context.getCommentBuilder();
                                builder.sendResponse(buildRespond(-1, -1, null, item, getModel()));
                            }
                        }
                    } : action);
        } else if (holder instanceof EmbedViewHolder) {
            ((EmbedViewHolder) holder).setSelectionAction(action == null ? action =
                    (item, activity) -> {
                        if (activity.shouldShareResponse()) {
                            respondToSelection(activity, null, item, getModel());
                        } else {
                            if (!host.isAttached()) return;
                            if (getModel() != null) {
                                CommentBuilder<?> builder = context.getCommentBuilder();
                                builder.sendResponse(buildRespond(-1, -1, null, item, getModel()));
                            }
                        }
                    } : action);
        } else if (context.getTextView() != null) {
            context.getTextView().setCustomSelectionActionModeCallback(new SelectionCallback(this, context));
        }
    }

    /**
     * min and max are the raw view selection, not adjusted by selectionLimit or expanded when
     * empty. The highlight or respond saved from this menu therefore carries these raw bounds,
     * while its text comes from getSelectedText.
     */
    public final void showSelectionMenu(SelectionContext context) {
        ContentItem item = context.getItem();

        HostActivity activity = HelperMethodUtil.getActivity(context.getTextView());

        List<BottomSheetItemBinder> menuItems = new ArrayList<>();

        int min = context.getTextView().getSelectionStart();
        int max = context.getTextView().getSelectionEnd();

        String selectedText = getSelectedText(context.getTextView(), context.getItem());

        if (selectedText == null || TextUtils.isEmpty(selectedText)) return;

        // This first entry has no title or icon and only shows the selected text at the top of the
        // sheet.
        menuItems.add(new BottomSheetItemBinder() {

            @Override
            public BottomSheetMenu.ViewBinder getCallback() {
                return new BottomSheetMenu.ViewBinder(R.layout.erudire_menu_selected_text, (view, model) -> {
                    TextView textView = view.findViewById(R.id.textView);
                    textView.setText(selectedText);
                });
            }

        });

        if (bookmarkEnabled && host.canBookmark())
            menuItems.add(new BottomSheetItemBinder(activity.
                    getResources().getString(R.string.add_bookmark), R.drawable.
                    ic_bookmark));

        if (host.canRespond())
            menuItems.add(new BottomSheetItemBinder(activity.
                    getResources().getString(R.string.respond_to_text), R.drawable.
                    ic_assignment_black_24dp));

        if (host.canWriteAbout())
            menuItems.add(new BottomSheetItemBinder(activity.
                    getResources().getString(R.string.write_about_reference), R.drawable.
                    ic_outline_create_24));

        // no report option on the current user's own content
        String reportItem = HelperMethodUtil.isCurrentUser(getModel().getUserUid()) ?
                null : activity.getResources().getString(R.string.report_text);

        // The report entry is always added, with the title computed above.
        menuItems.add(new BottomSheetItemBinder(reportItem, R.drawable.
                ic_report_black_24dp));

        BottomSheetMenu.show(activity.getSupportFragmentManager(), new MenuSelectionListener(this, selectedText,
        item, min, max, context), menuItems);
    }

    /**
     * Entries are matched by comparing their title with the same string resources used in
     * showSelectionMenu, so renaming a resource changes both sides together. Every path returns
     * true. The bookmark branch checks canBookmark again and rejects empty text, then sets title
     * and subtitle after building the Highlight from the model, text, item id, bounds and extra
     * data.
     */
    public boolean handleMenuItem(String selectedText, ContentItem item, int min, int max, SelectionContext context, int itemId, BottomSheetItemBinder itemBinder, Context context1) {
        if (itemBinder.getTitle().equals(context1.getResources().getString(R.string.add_bookmark))) {
            if (host.canBookmark() && ! TextUtils.isEmpty(selectedText)) {
                String uid = item.getId();
                Highlight highlight = new Highlight(getModel(), selectedText, uid, min, max,
                        host.getExtraData());
                highlight.setTitle(host.getTitle());
                highlight.setSubtitle(host.getSubtitle());
                host.saveHighlight(highlight);
            }
        } else if (itemBinder.getTitle().equals(context1.getResources().getString(R.string.respond_to_text))) {
            context.getCommentBuilder().sendResponse(buildRespond(min, max, selectedText, item, host.getModel()));
        } else if (itemBinder.getTitle().equals(context1.getResources().getString(R.string.write_about_reference))) {
            BaseActivity activity = (BaseActivity) HelperMethodUtil.getActivity(context.getTextView());

            RespondData data = buildRespond(min, max, selectedText, item, getModel());
            // The post screen opens only when host.canCreatePost accepts the built respond.
            if (host.canCreatePost(data)) CreatePostActivity.startWithResponds(data, activity);
        } else if (itemBinder.getTitle().equals(context1.getResources().getString(R.string.report_text))) {
            HostActivity activity = (BaseActivity) HelperMethodUtil.getActivity(context.getTextView());
            BaseFirestoreModel model = host.getModel();
            // The report carries the serialized respond under the "responds" key. It is stored as
            // a string argument named "metadata", next to a "text" flag set to true.
            Map metadata = new MetadataBuilder<>().addData("responds", RespondData.getRespondToString(buildRespond(min, max, selectedText, item, getModel()))).build();

            ReportDialog dialog = new ReportDialog();
            Bundle args = ReportDialog.buildArguments(model);
            if (metadata != null) args.putString("metadata",
                    EntityCountHelper.convertMapToString(metadata));
            args.putBoolean("text", true);

            dialog.setArguments(args);
            dialog.show(activity.getSupportFragmentManager(), "ReportDialog");
        }

        return true;
    }

    /** scrollToRespond under the name the content preview calls. */
    public void showRespond(RespondData respondData, BaseFirestoreModel model, EditorHost editorHost) {
        scrollToRespond(respondData, model, editorHost);
    }

    /** scrollToRespond under the name the reader calls. */
    public void handle(RespondData respondData, BaseFirestoreModel model, EditorHost editorHost) {
        scrollToRespond(respondData, model, editorHost);
    }

    /**
     * Returns when there is no respond or no adapter or RecyclerView. An empty item id shows a
     * toast instead. A respond whose content uid differs from the given model's uid is opened
     * through RespondNavigator rather than scrolled to here. A null content uid counts as the
     * current content.
     */
    public void scrollToRespond(RespondData respondData, BaseFirestoreModel model, EditorHost editorHost) {
        if (respondData == null ||
                editorHost.getAdapter() == null ||
                editorHost.getAdapter().getRecyclerView() == null) return;

        String itemId = respondData.getItemId();
        String contentUid = respondData.getContentUid();

        if (TextUtils.isEmpty(itemId)) {
            Toast.makeText(Erudire.getAppContext(), "can't find content", Toast.LENGTH_SHORT).show();
            return;
        }

        if (contentUid != null && ! contentUid.equals(model.getUid())) {
            RespondNavigator.openRespond((BaseActivity) HelperMethodUtil.getActivity((View) editorHost.getAdapter().
                    getRecyclerView()), respondData);
            return;
        }

        // The lookup runs 500 ms later through a Handler on the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                HighlightBookmarkManager.findItemIndex(itemId,
                        editorHost.getAdapter().getItems(), new HighlightBookmarkManager.IndexCallback() {

                            @Override
                            public void onItemFound(ContentItem item, int index) {
                                if (index != -1) {
                                    // When getHeaderOnly is true, the index is shifted by one, so
                                    // item index 0 becomes adapter position 1.
                                    if (editorHost.getAdapter().getHeaderOnly()) index++;

                                    LinearLayoutManager layoutManager = ((LinearLayoutManager) editorHost.
                                            getAdapter().getRecyclerView().getLayoutManager());

                                    if (layoutManager != null) {
                                        RecyclerView.ViewHolder holder = editorHost.getAdapter().
                                                getRecyclerView().findViewHolderForAdapterPosition(index);

                                        // A holder that is already bound means the row is laid
                                        // out, so it can be scrolled 100 px from the top and
                                        // marked at once.
                                        if (holder != null) {
                                            layoutManager.scrollToPositionWithOffset(index, 100);
                                            highlightContent(holder);
                                        } else {
                                            final int position = index;
                                            // The listener is registered before scrollToItem so it
                                            // sees the scroll's state changes. It marks the row on
                                            // every change in which the position is bound, and
                                            // removes itself once scrolling goes idle.
                                            editorHost.getAdapter().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                @Override
                                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                    RecyclerView.ViewHolder scrolledHolder = editorHost.getAdapter().getRecyclerView().
                                                            findViewHolderForAdapterPosition(position);

                                                    if (scrolledHolder != null) {
                                                        highlightContent(scrolledHolder);
                                                    }

                                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                                        editorHost.getAdapter().getRecyclerView().removeOnScrollListener(this);

                                                    }
                                                }
                                            });

                                            editorHost.getAdapter().scrollToItem(index);
                                        }
                                    }
                                }
                            }

                            private void highlightContent(RecyclerView.ViewHolder holder) {
                                TextView contentView = holder == null ? null : holder.itemView.
                                        findViewById(R.id.content_view);

                                if (holder != null && contentView != null) {
                                    int start = respondData.getStart();
                                    int end = respondData.getEnd();

                                    // A -1 bound comes from responds built without selected text,
                                    // such as media taps, and those are only scrolled to.
                                    if (start != -1 && end != -1) {
                                        highlightRange(contentView, start, end, true);

                                        final TextView hiddenTextView = contentView;

                                        // remove the highlight again after 5 seconds
                                        new Handler().postDelayed(() -> highlightRange(hiddenTextView, start, end, false),
                                                5000);
                                    }
                                }
                            }

                        });
            }

        }, 500);
    }

    /**
     * The single callback shared by the media, link and embed holders wired in
     * attachSelectionCallback.
     */
    public interface SelectionAction {

        void performAction(ContentItem item, BaseActivity activity);

    }

    /**
     * Supplies the model, titles and extra data, and decides which actions are offered or allowed.
     * This class reads the model through it each time instead of keeping a copy.
     */
    public interface SelectionHost {

        void saveHighlight(Highlight highlight);

        boolean canCreatePost(RespondData data);

        BaseFirestoreModel getModel();

        String getSubtitle();

        boolean canSend(String respond, String uid);

        boolean canRespond();

        boolean canWriteAbout();

        boolean canAddNote();

        Map<String, Object> getExtraData();

        String getTitle();

        boolean canBookmark();

        boolean isAttached();

    }

    /**
     * Gives a bound row's text view, content item and the comment builder that responses are sent
     * through.
     */
    public interface SelectionContext {

        TextView getTextView();

        ContentItem getItem();

        CommentBuilder<?> getCommentBuilder();

    }

    /**
     * Gives scrollToRespond the adapter whose items and RecyclerView it searches and scrolls.
     */
    public interface EditorHost {

        ContentEditorAdapter getAdapter();

    }

}
