/*
 * Records one ecoin transaction: its amount, its category, whether it was income, a store purchase
 * or a gift, and the content it relates to by uid and source. Plain getters and setters carry the
 * data for Firestore mapping. Selected is the only property whose setter calls
 * notifyPropertyChanged, so a bound view can react to selection.
 */
package com.evrovan.erudirereader.model.user.remote;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

import unnamed.CacheModel;
import com.google.firebase.firestore.Exclude;

public class EcoinsHistory extends BaseFirestoreModel implements CacheModel {

  public String category;
  public long ecoinAmount;
  public boolean income;
  public boolean storePurchase;
  public boolean gift;
  public String contentUid;
  public String contentSource;
  public boolean selected;

  public String getCategory() {
    return category;
  }

  public String getContentSource() {
    return contentSource;
  }

  public String getContentUid() {
    return contentUid;
  }

  public long getEcoinAmount() {
    return ecoinAmount;
  }

  @Override
  @Exclude
  public String getEntityIndexUid() {
    // @Exclude keeps this uid alias out of Firestore mapping; it returns the same value as getUid.
    return getUid();
  }

  public boolean isGift() {
    return gift;
  }

  public boolean isIncome() {
    return income;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isStorePurchase() {
    return storePurchase;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setContentSource(String contentSource) {
    this.contentSource = contentSource;
  }

  public void setContentUid(String contentUid) {
    this.contentUid = contentUid;
  }

  public void setEcoinAmount(long ecoinAmount) {
    this.ecoinAmount = ecoinAmount;
  }

  public void setGift(boolean gift) {
    this.gift = gift;
  }

  public void setIncome(boolean income) {
    this.income = income;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    notifyPropertyChanged(52);
  }

  public void setStorePurchase(boolean storePurchase) {
    this.storePurchase = storePurchase;
  }
}
