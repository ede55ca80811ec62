// Stand-in for androidx.databinding.library.R (databinding-runtime's resources, not served): the
// view-tag key under which a root view holds its binding. The id itself is the app's
// R.id.dataBinding (src/main/res/values), as the merged resource table would give it.
package androidx.databinding.library;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int dataBinding = com.evrovan.erudirereader.R.id.dataBinding;
    }
}
