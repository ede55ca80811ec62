package unnamed;

/**
 * The preview's comment sheet as BottomSheetHost follows it: settled once the sheet has come to rest
 * collapsed or expanded (SheetStateCallback reports it), and the mode it was opened in (0 on the
 * preview's own comments).
 */
public class SheetController {
    public int mode;
    public boolean settled;

    public void setSettled(boolean settled) {
        this.settled = settled;
    }
}
