/*
 * Holds one award as a Firestore model that can also pass between Android components as a
 * Parcelable and keep an icon bitmap loaded from local storage. The no-argument constructor is
 * used for normal creation. The Parcel constructor rebuilds every field, inherited ones included,
 * from the exact sequence that writeToParcel emits. The subtitle, title and unlocked setters also
 * call notifyPropertyChanged; the other setters only assign.
 */
package com.evrovan.erudirereader.model.user.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import java.util.Date;

import unnamed.AppUtils;
import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;

public class AwardModel extends BaseFirestoreModel implements CacheModel, Parcelable {
  public String icon;
  public String title;
  public String subtitle;
  public boolean unlocked;
  public int index;
  public long ecoins;
  /**
   * Filled lazily by getCacheBitmap, which looks the file up by uid rather than by icon, and
   * carried through parcels.
   */
  public Bitmap cacheBitmap;

  public AwardModel() {
    super("Achievements");
  }

  @Override
  public <T extends BaseFirestoreModel> boolean areContentSame(T o) {
    // Content matches when title, ecoin amount and subtitle are equal; uid, icon, index and
    // unlocked are ignored, and any other model type gives false. This object's title and subtitle
    // must be non-null, or the call throws NullPointerException.
    if (o instanceof AwardModel) {
      return getTitle().equals(o.getTitle()) && getEcoins() == ((AwardModel) o).getEcoins() && getSubtitle().equals(((AwardModel) o).getSubtitle());
    }
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    // Identity rests on uid alone, so two awards with different titles but the same uid are equal.
    if (obj instanceof AwardModel)
      return getUid().equals(((AwardModel) obj).getUid());
    return false;
  }

  public Bitmap getCacheBitmap(Context context) {
    // The file is read from the award image directory only on first use, and later calls reuse it;
    // a null result leaves the field empty, so the next call reads from disk again.
    if (cacheBitmap == null) {
      cacheBitmap = AppUtils.loadBitmapFile(context.getString(R.string.AwardImageDirectory), getUid(), context);
    }
    return cacheBitmap;
  }

  public long getEcoins() {
    return ecoins;
  }

  @Override
  @Exclude
  public String getEntityIndexUid() {
    return getUid();
  }

  public String getIcon() {
    return icon;
  }

  public int getIndex() {
    return index;
  }

  public String getSubtitle() {
    return subtitle;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public boolean isUnlocked() {
    return unlocked;
  }

  public void setCacheBitmap(Bitmap cacheBitmap) {
    this.cacheBitmap = cacheBitmap;
  }

  public void setEcoins(long ecoins) {
    this.ecoins = ecoins;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    notifyPropertyChanged(18);
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    notifyPropertyChanged(81);
  }

  public void setUnlocked(boolean unlocked) {
    this.unlocked = unlocked;
    notifyPropertyChanged(47);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // The write order is the parcel format: the Parcel constructor must read the same types in the
    // same order, so any field that is added or moved must change both methods together.
    parcel.writeString(icon);
    parcel.writeString(title);
    parcel.writeString(subtitle);
    parcel.writeByte(unlocked ? (byte) 1 : 0);
    parcel.writeInt(index);
    parcel.writeLong(ecoins);
    parcel.writeParcelable(cacheBitmap, i);
    parcel.writeLong(order);
    parcel.writeByte(mark4Deletion ? (byte) 1 : 0);
    parcel.writeString(uid);
    // A null date is written as -1, which the Parcel constructor turns back into null.
    parcel.writeLong(timestamp != null ? timestamp.getTime() : -1);
    parcel.writeByte(deletable ? (byte) 1 : 0);
    parcel.writeLong(updateAt != null ? updateAt.getTime() : -1);
    parcel.writeLong(unixTimestamp);
    parcel.writeString(collection);
    parcel.writeString(shareLink);
    parcel.writeLong(viewsCount);
    parcel.writeLong(votesCount);
    parcel.writeLong(subscribersCount);
    parcel.writeString(userUid);
    parcel.writeString(username);
    parcel.writeString(title);
    parcel.writeLong(commentsCount);
    parcel.writeString(contextUid);
    // The metadata block sits between contextUid and newContent on both sides; moving it on one
    // side shifts every later read.
    writeParcelableMetadata(parcel);
    parcel.writeByte(newContent ? (byte) 1 : 0);
    parcel.writeByte(cache ? (byte) 1 : 0);
  }

  public static final Creator<AwardModel> CREATOR = new Creator<AwardModel>() {
    @Override
    public AwardModel createFromParcel(Parcel in) {
      return new AwardModel(in);
    }

    @Override
    public AwardModel[] newArray(int size) {
      return new AwardModel[size];
    }
  };

  public AwardModel(Parcel in) {
    icon = in.readString();
    title = in.readString();
    subtitle = in.readString();
    unlocked = in.readByte() != 0;
    index = in.readInt();
    ecoins = in.readLong();
    // Bitmap's class loader lets the parcelled bitmap be rebuilt; the result is null if no bitmap
    // was cached when the parcel was written.
    cacheBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    order = in.readLong();
    mark4Deletion = in.readByte() != 0;
    uid = in.readString();
    long tmpTimestamp = in.readLong();
    timestamp = tmpTimestamp == -1 ? null : new Date(tmpTimestamp);
    deletable = in.readByte() != 0;
    long tmpUpdateAt = in.readLong();
    updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
    unixTimestamp = in.readLong();
    collection = in.readString();
    shareLink = in.readString();
    viewsCount = in.readLong();
    votesCount = in.readLong();
    subscribersCount = in.readLong();
    userUid = in.readString();
    username = in.readString();
    title = in.readString();
    commentsCount = in.readLong();
    contextUid = in.readString();
    readParcelableMetadata(in);
    newContent = in.readByte() != 0;
    cache = in.readByte() != 0;
  }
}
