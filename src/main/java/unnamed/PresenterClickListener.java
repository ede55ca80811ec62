/*
 * Forwards each click to the presenter's viewModel.handleClick(), ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

public class PresenterClickListener extends ClickListener
{
    public final FeedFragment presenter;

    public PresenterClickListener(FeedFragment presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.viewModel.handleClick();
    }
}
