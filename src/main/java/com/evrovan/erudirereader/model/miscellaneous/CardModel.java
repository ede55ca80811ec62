package com.evrovan.erudirereader.model.miscellaneous;

/**
 * The card payment details a subscription record carries in Firestore.
 */
public class CardModel {
}
