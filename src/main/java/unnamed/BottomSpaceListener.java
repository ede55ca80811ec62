package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The topic page's content list gets room at its bottom (the bottom bar's height) once its first
 * row is about to draw, so its last row can scroll clear of the bar.
 */
public class BottomSpaceListener implements Function1<View, Unit> {
    public final TopicDetailFragment fragment;
    public final int bottomSpace;

    public BottomSpaceListener(TopicDetailFragment fragment, int bottomSpace) {
        this.fragment = fragment;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public Unit invoke(View view) {
        View list = fragment.binding.contentList;
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), bottomSpace);
        fragment.binding.contentList.setClipToPadding(false);
        return Unit.INSTANCE;
    }
}
