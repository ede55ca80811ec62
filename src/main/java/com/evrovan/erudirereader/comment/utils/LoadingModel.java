package com.evrovan.erudirereader.comment.utils;

import com.evrovan.erudirereader.model.comment.remote.CommentModel;

/**
 * A "load more" row in a comment list, between comments or under a comment's replies. Its load
 * type says which comments it loads; its comment text, when set, is the uid of the comment it
 * follows. It sits in the comment list as a comment.
 */
public class LoadingModel extends CommentModel {

    public int tabIndex;
    public boolean loading;
    public boolean showButton = true;
    public boolean authRequired;
    public boolean failed;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * The load type is the tab index the row was made with.
     */
    public int getLoadType() {
        return tabIndex;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The last load from this row failed; its button offers a retry. */
    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public boolean isAuthRequired() {
        return authRequired;
    }

    public boolean hasComment() {
        return getComment() != null;
    }
}
