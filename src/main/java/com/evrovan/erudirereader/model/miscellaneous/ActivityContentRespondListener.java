/*
 * Declares one boolean query that implementers answer; it holds no state and needs no call order.
 */
package com.evrovan.erudirereader.model.miscellaneous;

public interface ActivityContentRespondListener {

    boolean canHandledResponding();
}
