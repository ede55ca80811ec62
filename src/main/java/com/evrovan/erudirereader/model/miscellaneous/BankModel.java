package com.evrovan.erudirereader.model.miscellaneous;

/**
 * The bank payment details a subscription record carries in Firestore.
 */
public class BankModel {
}
