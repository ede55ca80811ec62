package com.evrovan.erudirereader.paths.library.add_chapters;

import unnamed.LifecycleOwner;
import unnamed.LifecycleRegistry;
import com.google.firebase.firestore.ListenerRegistration;
import unnamed.ChapterManageViewModel;
import unnamed.uh;
import unnamed.DefaultLifecycleObserver;

/**
 * Releases the listener registration in callback e, then unregisters itself so the release happens
 * once.
 */
public class AddChapterViewModel$2 implements DefaultLifecycleObserver {
    /**
     * The view model passed to the constructor is not kept; only the registration is held.
     */
    public final ListenerRegistration registration;

    public AddChapterViewModel$2(ChapterManageViewModel chapterManageViewModel, ListenerRegistration listenerRegistration) {
        this.registration = listenerRegistration;
    }

    @Override
    public void e(LifecycleOwner lifecycleOwner) {
        registration.remove();
        // inlined form of getLifecycle().removeObserver(this)
        LifecycleRegistry lifecycle = (LifecycleRegistry) lifecycleOwner.getLifecycle();
        lifecycle.enforceMainThreadIfNeeded("removeObserver");
        lifecycle.mObserverMap.remove(this);
    }

    @Override
    public void a(LifecycleOwner lifecycleOwner) {
        uh.d(this, lifecycleOwner);
    }

    @Override
    public void b(LifecycleOwner lifecycleOwner) {
        uh.a(this, lifecycleOwner);
    }

    @Override
    public void c(LifecycleOwner lifecycleOwner) {
        uh.c(this, lifecycleOwner);
    }

    @Override
    public void d(LifecycleOwner lifecycleOwner) {
        uh.f(this, lifecycleOwner);
    }

    @Override
    public void f(LifecycleOwner lifecycleOwner) {
        uh.e(this, lifecycleOwner);
    }
}
