/*
 * Stores reading time for one day of the week in a user's ReadState subcollection, where each day
 * is a document keyed by a short day code. getDaysUid lists those codes, and getRef builds the
 * reference for one user and day.
 */
package com.evrovan.erudirereader.model.user.remote;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Exclude;

public class ReadState {
  public String uid;
  public float time;
  public static String Mon = "mon", Tue = "tue", Wen = "wen", Thus = "thus", Fri = "fri", Sat = "sat", Sun = "sun";

  public ReadState(String uid) {
    this.uid = uid;
  }

  @Exclude
  public static List<String> getDaysUid() {
    // A new list is built on each call, in Monday-first order, so callers can change it without
    // affecting others.
    List<String> days = new ArrayList<>(7);
    days.add(Mon);
    days.add(Tue);
    days.add(Wen);
    days.add(Thus);
    days.add(Fri);
    days.add(Sat);
    days.add(Sun);
    return days;
  }

  public static DocumentReference getRef(String user, String dayUid) {
    // The path is Users/{user}/ReadState/{dayUid}, with both values inserted exactly as given.
    return FirebaseFirestore.getInstance().collection("Users/" + user + "/ReadState").document(dayUid);
  }

  public float getTime() {
    return time;
  }

  public String getUid() {
    return uid;
  }

  public void setTime(float time) {
    this.time = time;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}
