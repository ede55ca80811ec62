// Stand-in for com.agog.mathdisplay.R (AndroidMath's resource ids, not served). A library's R
// holds the final ids of the merged resource table, so each id here is the app's id of the same
// name (those names come from appcompat and material).
package com.agog.mathdisplay;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int actions = com.evrovan.erudirereader.R.id.actions;
        public static final int add = com.evrovan.erudirereader.R.id.add;
        public static final int icon = com.evrovan.erudirereader.R.id.icon;
        public static final int image = com.evrovan.erudirereader.R.id.image;
        public static final int info = com.evrovan.erudirereader.R.id.info;
        public static final int italic = com.evrovan.erudirereader.R.id.italic;
        public static final int left = com.evrovan.erudirereader.R.id.left;
        public static final int message = com.evrovan.erudirereader.R.id.message;
        public static final int right = com.evrovan.erudirereader.R.id.right;
        public static final int scrollView = com.evrovan.erudirereader.R.id.scrollView;
        public static final int title = com.evrovan.erudirereader.R.id.title;
    }
}
