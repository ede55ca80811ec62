/*
 * Represents one chip: title, count, image, selection, lock, enable flag, index, colour and cached
 * bitmap. Its setters notify bound views only where they call notifyPropertyChanged. Equality and
 * hashing use the title alone, so two chips with the same title are equal whatever their other
 * fields hold. Only six fields go through a Parcel. A restored chip therefore has enable true and
 * a selectionColor, bitmap and placeholder of zero or null. The colour and the bitmap are resolved
 * from a Context on first use and cached in their fields.
 */
package com.evrovan.erudirereader.model.miscellaneous;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Objects;

import unnamed.AppUtils;

public class ChipItemModel extends BaseFirestoreModel implements Parcelable {

    public String title;
    public long count;
    public String image;
    public boolean selected;
    public boolean lock;
    public boolean enable = true;
    public int index;
    public int selectionColor;
    public Bitmap cacheBitmap;
    public int defaultImagePlaceholder;

    public ChipItemModel(String title,boolean selected,int index){
        // Lock defaults to false.
        this(title,selected,index,false);
    }

    public ChipItemModel(String title,boolean selected,int index,boolean lock){
        this.title = title;
        this.selected = selected;
        this.index = index;
        this.lock = lock;
    }

    public ChipItemModel(String title,boolean selected,int index,boolean lock,int selectionColor){
        this.title = title;
        this.selected = selected;
        this.index = index;
        this.lock = lock;
        this.selectionColor = selectionColor;
    }


    public ChipItemModel(Parcel in) {
        // The read order must match writeToParcel exactly (title, count, image, selected, lock,
        // index); changing one side alone shifts every field after the change.
        title = in.readString();
        count = in.readLong();
        image = in.readString();
        selected = in.readByte() != 0;
        lock = in.readByte() != 0;
        index = in.readInt();
    }

    public static final Creator<ChipItemModel> CREATOR = new Creator<ChipItemModel>() {
        @Override
        public ChipItemModel createFromParcel(Parcel in) {
            return new ChipItemModel(in);
        }

        @Override
        public ChipItemModel[] newArray(int size) {
            return new ChipItemModel[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof ChipItemModel)){
            return false;
        }
        // Throws NullPointerException when this chip's title is null. The title comparison is
        // case-sensitive.
        return getTitle().equals(((ChipItemModel)obj).getTitle());
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        // A title equal to the current one returns without notifying. Setting null over null still
        // notifies, because the check needs a non-null current title.
        if(this.title != null && this.title.equals(title)){
            return;
        }
        this.title = title;
        notifyPropertyChanged(81);
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
        notifyPropertyChanged(63);
    }

    public void setCount(Long count) {
        // Unlike the long overload, this one does not call notifyPropertyChanged.
        this.count = count == null?0:count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Only a real change stores the value and notifies.
        if(this.selected == selected)return;
        this.selected = selected;
        notifyPropertyChanged(52);
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        notifyPropertyChanged(8);
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyPropertyChanged(7);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSelectionTextColor(Context context){
        // The zero check short-circuits, so a chip whose colour is still 0 gets wheat and
        // getSelectionColor never caches the accent. After getSelectionColor has run, the result
        // depends on whether colorAccent counts as dark.
        return selectionColor == 0 || HelperMethodUtil.isDarkColor(getSelectionColor(context))?
                context.getResources().getColor(R.color.wheat)
                :context.getResources().getColor(R.color.erudire_text_color);
    }

    public int getSelectionColor(Context context) {
        // Zero means unset here, so a custom colour value of 0 is replaced by colorAccent and
        // cached.
        if(selectionColor == 0){
            selectionColor = context.getResources().getColor(R.color.colorAccent);
        }
        return selectionColor;
    }

    public void setSelectionColor(int selectionColor) {
        this.selectionColor = selectionColor;
    }

    public Bitmap getCacheBitmap(Context context) {
        if(cacheBitmap == null){
            // Loads the file named by the title from the category image directory. A null result
            // is not cached, so the next call tries again.
            cacheBitmap = AppUtils.loadBitmapFile(context.getString(R.string
                    .CategoryAndGenreImageDirectory),getTitle(),context);
        }
        return cacheBitmap;
    }

    public void setCacheBitmap(Bitmap cacheBitmap) {
        this.cacheBitmap = cacheBitmap;
    }

    public int getDefaultImagePlaceholder() {
        return defaultImagePlaceholder;
    }

    public void setDefaultImagePlaceholder(int defaultImagePlaceholder) {
        this.defaultImagePlaceholder = defaultImagePlaceholder;
    }

    public ChipItemModel(String title){
        // Index stays 0 and lock stays false.
        this.title = title;
        this.selected = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(count);
        dest.writeString(image);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (lock ? 1 : 0));
        dest.writeInt(index);
    }

    /**
     * The hash uses the title alone, matching equals, so equal chips hash the same in HashMap
     * or HashSet.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getTitle());
    }

    @Override
    public String getUid() {
        // getUid and getUserUid both return the same constant for every chip, so they cannot tell
        // chips apart.
        return "chip";
    }

    @Override
    public String getUserUid() {
        return "chip";
    }
}
