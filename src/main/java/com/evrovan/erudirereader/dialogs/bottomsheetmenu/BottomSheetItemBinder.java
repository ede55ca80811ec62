/*
 * A data-binding model for one bottom-sheet menu row. It holds a title, an optional subtitle, an
 * icon resource, an id, a callback, and flags for enabled, visible, checked and selected. The
 * subtitle, title and visibility setters call the inherited notifyPropertyChanged, so a bound row
 * refreshes when they change. setState marks the item initialized, and that flag alone makes its
 * switch visible. The item is Parcelable, but only part of its state is written to the parcel.
 */
package com.evrovan.erudirereader.dialogs.bottomsheetmenu;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import unnamed.BottomSheetMenu;

public class BottomSheetItemBinder extends BaseFirestoreModel implements Parcelable {
    /**
     * Rebuilds each item through the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<BottomSheetItemBinder> CREATOR = new Creator<BottomSheetItemBinder>() {
        @Override
        public BottomSheetItemBinder createFromParcel(Parcel in) {
            return new BottomSheetItemBinder(in);
        }

        @Override
        public BottomSheetItemBinder[] newArray(int size) {
            return new BottomSheetItemBinder[size];
        }
    };
    /**
     * Starts at -1, which only the no-argument constructor leaves in place; every other
     * constructor takes an icon resource.
     */
    public int iconRes = -1;
    public String title = "Item";
    public boolean enabled = true;
    public String subTitle = null;
    public BottomSheetMenu.Callback callback;
    public boolean initialized;
    public boolean checked;
    public boolean selected;
    public boolean persistent = true;
    public boolean visible = true;
    public int itemId;


    public BottomSheetItemBinder() {
    }

    /**
     * Sets initialized together with both flags, so a caller cannot record checked without also
     * making the switch visible; nothing resets initialized to false.
     */
    public void setState(boolean checked, boolean selected){
        this.initialized = true;
        this.checked = checked;
        this.selected = selected;
    }

    public int getId() {
        return itemId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }


    public boolean isEnable() {
        return enabled;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        notifyPropertyChanged(48);
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(81);
    }

    public BottomSheetMenu.Callback getCallback() {
        return callback;
    }


    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The item's switch shows only for an item whose checked state was set (setState). */
    public boolean isSwitchVisible() {
        return initialized;
    }

    public BottomSheetItemBinder(String title, String subTitle, int iconRes) {
        this.iconRes = iconRes;
        this.title = title;
        this.subTitle = subTitle;
    }

    public BottomSheetItemBinder(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public BottomSheetItemBinder(String title, int iconRes, String subTitle) {
        this.title = title;
        this.iconRes = iconRes;
        this.subTitle = subTitle;
    }

    public BottomSheetItemBinder(String title, int iconRes, String subTitle, int itemId) {
        this.title = title;
        this.iconRes = iconRes;
        this.itemId = itemId;
        this.subTitle = subTitle;
    }

    public BottomSheetItemBinder(String title, int iconRes, int itemId) {
        this.title = title;
        this.iconRes = iconRes;
        this.itemId = itemId;
    }


    /**
     * Reads int, string, string, byte in the order writeToParcel writes them. Fields that are not
     * written, such as itemId, enabled, checked, visible and callback, come back at their declared
     * defaults: for example, itemId is 0 and enabled is true.
     */
    public BottomSheetItemBinder(Parcel in) {
        iconRes = in.readInt();
        title = in.readString();
        subTitle = in.readString();
        persistent = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
        dest.writeString(title);
        dest.writeString(subTitle);
        // Writes the boolean as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (persistent ? 1 : 0));
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(57);
    }
}
