package unnamed;

public final class LayoutIds2 {
    public static final int LOADING_LAYOUT_ID = 2130903068;
}
