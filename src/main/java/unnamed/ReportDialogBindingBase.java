package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

public abstract class ReportDialogBindingBase extends ViewDataBinding {
    /**
     * These rows hold the hacked-account and scam-account reasons. ReportDialog shows both only
     * when the reported collection is Users, and hides them otherwise.
     */
    public final LinearLayout accountType1;
    public final LinearLayout accountType2;
    public final FrameLayout container;
    public final ImageButton confirm;
    public final LinearLayout copyRightView;
    public final TextView description;
    public final LinearLayout header;
    /**
     * This is a TextView, not a button, yet ReportDialog sets the report label on it and submits
     * when it is clicked, just as it does for confirm.
     */
    public final TextView report;
    public final RadioButton report0;
    public final TextView report0Title;
    public final RadioButton report1;
    public final TextView report1Title;
    public final RadioButton report2;
    public final TextView report2Title;
    public final RadioButton report3;
    public final TextView report3Title;
    public final RadioButton report4;
    public final TextView report4Title;
    public final LinearLayout reportEditLayout;
    public final TextView title;

    public ReportDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout accountType1, LinearLayout accountType2, FrameLayout container, ImageButton confirm, LinearLayout copyRightView, TextView description, LinearLayout header, TextView report, RadioButton report0, TextView report0Title, RadioButton report1, TextView report1Title, RadioButton report2, TextView report2Title, RadioButton report3, TextView report3Title, RadioButton report4, TextView report4Title, LinearLayout reportEditLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountType1 = accountType1;
        this.accountType2 = accountType2;
        this.container = container;
        this.confirm = confirm;
        this.copyRightView = copyRightView;
        this.description = description;
        this.header = header;
        this.report = report;
        this.report0 = report0;
        this.report0Title = report0Title;
        this.report1 = report1;
        this.report1Title = report1Title;
        this.report2 = report2;
        this.report2Title = report2Title;
        this.report3 = report3;
        this.report3Title = report3Title;
        this.report4 = report4;
        this.report4Title = report4Title;
        this.reportEditLayout = reportEditLayout;
        this.title = title;
    }
}
