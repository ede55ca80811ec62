package com.evrovan.erudirereader.exceptions;

/**
 * A Firestore document that was looked up is missing (or flagged for deletion).
 */
public class DocumentNotFoundException extends Exception {

    public DocumentNotFoundException() {
        super("Document not found");
    }

    public DocumentNotFoundException(String message) {
        super(message);
    }
}
