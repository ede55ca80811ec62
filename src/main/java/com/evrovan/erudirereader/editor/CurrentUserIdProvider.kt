/*
 * Supplies the signed-in Firebase user's uid, and throws NullPointerException when nobody is
 * signed in.
 */
package com.evrovan.erudirereader.editor

import com.google.firebase.auth.FirebaseAuth

private object CurrentUserIdProvider : () -> String {
    override fun invoke(): String = FirebaseAuth.getInstance().currentUser!!.uid
}
