/*
 * Lifecycle observer that holds a Firestore listener registration and, when its owner is
 * destroyed, removes that listener and then unregisters itself, so the snapshot listener lives no
 * longer than the owner.
 */
package com.evrovan.erudirereader.paths.library.add_chapters;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import com.google.firebase.firestore.ListenerRegistration;
import unnamed.ChapterManageViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;

public class AddChapterViewModel$2 implements DefaultLifecycleObserver {
    public final ListenerRegistration registration;

    /**
     * The view model argument is accepted but not stored.
     */
    public AddChapterViewModel$2(ChapterManageViewModel chapterManageViewModel, ListenerRegistration listenerRegistration) {
        this.registration = listenerRegistration;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        registration.remove();
        // inlined form of getLifecycle().removeObserver(this)
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        lifecycle.removeObserver(this);
    }
}
