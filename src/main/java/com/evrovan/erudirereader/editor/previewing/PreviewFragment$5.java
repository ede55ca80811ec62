package com.evrovan.erudirereader.editor.previewing;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.editor.ContentEditorAdapter;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BottomSheetHost;

/**
 * The content preview's gif: the row of the gif last tapped (its adapter index) is bound again when
 * the screen comes back, so the gif plays again.
 */
public class PreviewFragment$5 implements DefaultLifecycleObserver {
    public final BottomSheetHost fragment;
    public final AtomicInteger gifShown;

    public PreviewFragment$5(BottomSheetHost fragment, AtomicInteger gifShown) {
        this.fragment = fragment;
        this.gifShown = gifShown;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        ContentEditorAdapter adapter = fragment.getContentAdapter();
        int index = gifShown.get();
        if (adapter != null && index >= 0 && index < adapter.getItemCount()) adapter.notifyItemChanged(index);
    }
}
