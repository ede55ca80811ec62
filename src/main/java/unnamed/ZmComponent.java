package unnamed;

/** A component made of a WmComponent, an SlComponent and a YlComponent (ZmProviderFactory). */
public class ZmComponent {
    public final WmComponent wm;
    public final SlComponent sl;
    public final YlComponent yl;

    public ZmComponent(WmComponent wm, SlComponent sl, YlComponent yl) {
        this.wm = wm;
        this.sl = sl;
        this.yl = yl;
    }
}
