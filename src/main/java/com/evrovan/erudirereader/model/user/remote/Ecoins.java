/*
 * Describes one ecoin package read from the "EcoinStore" collection, with its price, a percentage
 * discount and the popular and exclusive display flags. getDiscountCost and getDiscountText derive
 * the sale price and a struck-through original price from cost and discount. Both treat a zero
 * discount as no sale.
 */
package com.evrovan.erudirereader.model.user.remote;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import unnamed.AppUtils;
import com.google.firebase.firestore.DocumentId;
import com.google.firebase.firestore.Exclude;

public class Ecoins extends BaseFirestoreModel {
  public long value;
  public long cost;
  public long discount;
  public long clickCount;
  public boolean popular;
  public boolean exclusive;

  public static String WATCH_ADS = "WATCH_ADS";
  public static String REFERRAL = "SHARE";

  public long getClickCount() {
    return clickCount;
  }

  @Override
  public String getCollection() {
    return "EcoinStore";
  }

  public long getCost() {
    return cost;
  }

  @Exclude
  public long getDiscount() {
    return discount;
  }

  @Exclude
  public long getDiscountCost() {
    if (getDiscount() == 0) {
      return getCost();
    }
    // The discount is a percentage. For example, cost 99 and discount 15 give 99*15 = 1485, then
    // 1485/100f = 14.85, then 99 - 14.85 = 84.15, and the cast yields 84, so fractions are
    // truncated.
    return (long) (getCost() - ((getCost() * getDiscount()) / 100f));
  }

  @Exclude
  public SpannableStringBuilder getDiscountText() {
    if (getDiscount() == 0) {
      // Null, not empty text, signals no discount, so callers must check the result before showing
      // it.
      return null;
    }
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(HelperMethodUtil.getCurrencySymbol()).append(AppUtils.formatPrice(getCost()));
    // The strikethrough covers both the currency symbol and the full cost, so the whole
    // undiscounted price appears crossed out.
    spannableStringBuilder.setSpan(new StrikethroughSpan(), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableStringBuilder;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  @DocumentId
  public String getUid() {
    return uid;
  }

  public long getValue() {
    return value;
  }

  public boolean isExclusive() {
    return exclusive;
  }

  public boolean isPopular() {
    return popular;
  }

  public void setClickCount(long clickCount) {
    this.clickCount = clickCount;
  }

  public void setCost(long cost) {
    this.cost = cost;
  }

  public void setDiscount(long discount) {
    this.discount = discount;
  }

  public void setExclusive(boolean exclusive) {
    this.exclusive = exclusive;
  }

  public void setPopular(boolean popular) {
    this.popular = popular;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setValue(long value) {
    this.value = value;
  }
}
