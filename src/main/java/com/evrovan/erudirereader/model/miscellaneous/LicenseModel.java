/*
 * Observable list row holding a title, an optional subtitle and a divider flag. Each setter stores
 * its value and then calls notifyPropertyChanged with its own id so bound views refresh.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

public class LicenseModel extends BaseFirestoreModel {

    public String title;
    public String subTitle;

    public boolean showLine;

    public LicenseModel(String title) {
        this.title = title;
        // The line is shown by default, and subTitle stays null until setSubTitle is called.
        this.showLine = true;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(81);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        notifyPropertyChanged(48);
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        notifyPropertyChanged(31);
    }
}
