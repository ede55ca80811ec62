/*
 * One-argument callback whose action depends on kind. It expects owner to be a MediaChooserDialog
 * and the argument to be an UploadResult. Kind 1 starts multi-selection with the result. Kind 0
 * toggles the result's selection only when the dialog's listener is set and accepts it. Any other
 * kind throws a NullPointerException through throw null. Both handled kinds return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaChooserCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object owner;

    // kind 0 selects the result if the listener accepts it, kind 1 adds it.
    @Override
    public final Object invoke(Object p1) {
        int i = kind;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            UploadResult uploadResult = (UploadResult) p1;
            Intrinsics.checkNotNullParameter(uploadResult, "it");
            ((MediaChooserDialog) owner).getViewModel().startMultiSelection(uploadResult);
            return Unit.INSTANCE;
        }
        UploadResult uploadResult = (UploadResult) p1;
        Intrinsics.checkNotNullParameter(uploadResult, "it");
        MediaChooserListener mediaChooserListener = ((MediaChooserDialog) owner).listener;
        if (mediaChooserListener != null && mediaChooserListener.accept(uploadResult)) {
            ((MediaChooserDialog) owner).getViewModel().toggleSelection(uploadResult);
        }
        return Unit.INSTANCE;
    }

    public MediaChooserCallback(int n, Object object) {
        // 1 is the arity passed to the Lambda base, matching Function1.
        super(1);
        this.kind = n;
        this.owner = object;
    }
}
