/*
 * On a promo button click, dismisses the InfoDialog first and then reports true to the callback
 * given at construction.
 */
package unnamed;

public final class DismissConfirmListener implements InfoDialog.PromoButtonListener {
  private final Callback callback;

  public DismissConfirmListener(Callback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(InfoDialog dialog) {

    dialog.dismiss();
  this.callback.onResult(true);
  }
}
