package com.evrovan.erudirereader.editor.alertdialog;

import androidx.fragment.app.DialogFragment;

/**
 * The editor's alert dialog. Its builder parameters hold one callback for each of the cancel,
 * positive and negative buttons (AlertDialogClickListener runs them).
 */
public class AlertDialog extends DialogFragment {

  /** One button of the dialog; callback is the function its click runs. */
  public static final class Button {
    public Object callback;
  }

  public static final class BuilderParams {
    public final Button cancelButton = new Button();
    public final Button positiveButton = new Button();
    public final Button negativeButton = new Button();
  }

  private final BuilderParams builderParams = new BuilderParams();

  public BuilderParams getBuilderParams() {
    return builderParams;
  }
}
