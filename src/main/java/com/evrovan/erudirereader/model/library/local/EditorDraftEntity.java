/*
 * Stores one editor draft per model uid in an ObjectBox box and moves fields between it and an
 * EditorBaseModel. saveAsDraft copies the model into the draft that getDraft finds, or into a new
 * one, and puts it. updateWithDraft copies the draft back into the model unless the model's
 * content date is newer. canDraftSaved tells whether the editor's current state differs from what
 * is stored. Every static helper reaches the box through AppContainer's store and looks rows up by
 * uid or contextUid through the EditorDraftEntity_ properties.
 */
package com.evrovan.erudirereader.model.library.local;

import android.text.TextUtils;

import com.evrovan.erudirereader.editor.ContentEditorAdapter;
import com.evrovan.erudirereader.model.base.EditorBaseModel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Date;
import java.util.List;

import unnamed.AppContainer;
import unnamed.DateUtils;

@Entity
public class EditorDraftEntity {

    /**
     * Result codes of updateWithDraft: 0 when no draft is stored, 1 when the model is newer and
     * the draft was not applied, 3 when the draft was copied into the model.
     */
    public static int OUTDATED_DRAFT_FOUND = 1;
    public static int NO_DRAFT_FOUND = 0;
    public static int UPDATE_COMPLETE = 3;

    /**
     * Box key; it is 0 on a fresh instance, and the cursor's put writes the assigned key back
     * through setId.
     */
    @Id
    public long id;

    public String uid;
    public String userUid;
    public String content;
    public String title;
    public String titleImage;
    public String contextUid;
    public String thumbnail;
    public int contentPanelCount;
    public int titleWidth;
    public int titleHeight;
    public Date updatedAt;
    public Date contentUpdateAt;
    public Date timestamp;

    /**
     * True when nothing is stored yet or when any of title, title image, thumbnail or content
     * differs from the stored draft. Title and content come from the live editor adapter, while
     * title image and thumbnail come from the model. Null reads as an empty string on both sides,
     * so a null stored title and an empty editor title count as equal.
     */
    public static boolean canDraftSaved(EditorBaseModel model, ContentEditorAdapter contentEditorAdapter) {
        EditorDraftEntity draft = getDraft(model);
        if (draft == null) {
            return true;
        }
        if (!TextUtils.equals(draft.getTitle() != null ? draft.getTitle() : "",
                contentEditorAdapter.getTitle() != null ? contentEditorAdapter.getTitle() : "")) {
            return true;
        }
        if (!TextUtils.equals(draft.getTitleImage() != null ? draft.getTitleImage() : "",
                model.getTitleImage() != null ? model.getTitleImage() : "")) {
            return true;
        }
        if (!TextUtils.equals(draft.getThumbnail() != null ? draft.getThumbnail() : "",
                model.getThumbnail() != null ? model.getThumbnail() : "")) {
            return true;
        }
        if (!TextUtils.equals(draft.getContent() != null ? draft.getContent() : "",
                contentEditorAdapter.getContent() != null ? contentEditorAdapter.getContent() : "")) {
            return true;
        }
        return false;
    }

    public static void clearDraft(EditorBaseModel model) {
        EditorDraftEntity draft = getDraft(model);
        if (draft != null)
            AppContainer.getObjectBoxStore()
                    .boxFor(EditorDraftEntity.class)
                    .remove(draft);
    }

    /**
     * Deletes every draft whose contextUid matches; with no match the found list is empty and
     * nothing is removed.
     */
    public static void clearDraftsByContextId(String contextUid) {
        List<EditorDraftEntity> editorDraftEntityList = AppContainer.getObjectBoxStore().boxFor(
                EditorDraftEntity.class
        ).query()
                .equal(EditorDraftEntity_.contextUid, contextUid)
                .build().find();

        AppContainer.getObjectBoxStore().boxFor(EditorDraftEntity.class).remove(editorDraftEntityList);
    }

    /**
     * Null when no draft has this uid; if several share it, findFirst returns only one of them.
     */
    public static EditorDraftEntity getDraft(EditorBaseModel model) {
        return AppContainer.getObjectBoxStore().boxFor(EditorDraftEntity.class)
                .query().equal(EditorDraftEntity_.uid, model.getUid())
                .build().findFirst();
    }

    public static EditorDraftEntity getDraftByContextId(String contextUid) {
        return AppContainer.getObjectBoxStore().boxFor(EditorDraftEntity.class)
                .query().equal(EditorDraftEntity_.contextUid, contextUid)
                .build().findFirst();
    }

    /**
     * Reads only the uid column of the first match instead of loading the whole draft; a null
     * result means no row matched.
     */
    public static boolean isDrafted(EditorBaseModel model) {
        String uid = AppContainer.getObjectBoxStore().boxFor(EditorDraftEntity.class).query()
                .equal(EditorDraftEntity_.uid, model.getUid())
                .build().property(EditorDraftEntity_.uid)
                .findString();

        return uid != null;
    }

    public static void saveAsDraft(EditorBaseModel model) {
        EditorDraftEntity draft = getDraft(model);
        // Reusing the stored draft keeps its id, so the later put overwrites that row instead of
        // adding a second one for the same uid.
        if (draft == null)
            draft = new EditorDraftEntity();

        draft.setUid(model.getUid());
        draft.setUserUid(model.getUserUid());
        draft.setContent(model.getContent());
        draft.setTitle(model.getTitle());
        draft.setContextUid(model.getContextUid());
        draft.setTitleImage(model.getTitleImage());
        draft.setUpdatedAt(model.getUpdateAt());
        draft.setContentUpdateAt(model.getContentUpdateAt());
        draft.setThumbnail(model.getThumbnail());
        draft.setContentPanelCount(model.getContentPanelCount());
        draft.setTimestamp(DateUtils.currentDate());
        // Metadata values must be Integer or absent: a missing key gives null, which the setter
        // stores as 0, while a value of any other type fails this cast with ClassCastException.
        draft.setTitleHeight((Integer) model.getMetadata().get("titleImageHeight"));
        draft.setTitleWidth((Integer) model.getMetadata().get("titleImageWidth"));

        AppContainer.getObjectBoxStore().boxFor(EditorDraftEntity.class).put(draft);
    }

    /**
     * Copies the stored text, title, images and panel count into the model and leaves its uid,
     * contextUid and dates alone. Example: a model content date of 10:05 against a draft date of
     * 10:00 returns OUTDATED_DRAFT_FOUND and changes nothing, unless ignoreOutdatedDraft is true,
     * in which case the draft is applied.
     */
    public static int updateWithDraft(EditorBaseModel model, boolean ignoreOutdatedDraft) {
        EditorDraftEntity draft = getDraft(model);
        if (draft == null)
            return NO_DRAFT_FOUND;

        // A null model date never counts as newer, so the draft is applied. The draft date falls
        // back to updatedAt; if both draft dates are null, the draft counts as outdated.
        if (model.getContentUpdateAt() != null
                && (draft.getContentUpdateAt() == null
                        || model.getContentUpdateAt().after(draft.getContentUpdateAt()))
                && !ignoreOutdatedDraft) {
            return OUTDATED_DRAFT_FOUND;

        }

        model.setContent(draft.getContent());
        model.setTitle(draft.getTitle());
        model.setTitleImage(draft.getTitleImage());
        model.setContentPanelCount(draft.getContentPanelCount());
        model.setThumbnail(draft.getThumbnail());
        // Width and height go back under the same metadata keys saveAsDraft reads, so a key that
        // was absent at save time comes back as 0.
        model.getMetadata().put("titleImageWidth", draft.getTitleWidth());
        model.getMetadata().put("titleImageHeight", draft.getTitleHeight());

        return UPDATE_COMPLETE;
    }

    /**
     * Falls back to updatedAt when unset; the cursor's put reads through this getter, so that
     * fallback date is then stored in the contentUpdateAt column too.
     */
    public Date getContentUpdateAt() {
        return contentUpdateAt == null ? getUpdatedAt() : contentUpdateAt;
    }

    public void setContentUpdateAt(Date contentUpdateAt) {
        this.contentUpdateAt = contentUpdateAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getContentPanelCount() {
        return contentPanelCount;
    }

    public void setContentPanelCount(int contentPanelCount) {
        this.contentPanelCount = contentPanelCount;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public String getContextUid() {
        return contextUid;
    }

    public void setContextUid(String contextUid) {
        this.contextUid = contextUid;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    /**
     * A null width, as from a missing metadata key, becomes 0 because the field is a primitive
     * int.
     */
    public void setTitleWidth(Integer titleWidth) {
        this.titleWidth = titleWidth == null ? 0 : titleWidth;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(Integer titleHeight) {
        this.titleHeight =  titleHeight == null ? 0 : titleHeight;
    }
}
