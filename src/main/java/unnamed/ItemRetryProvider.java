package unnamed;

public class ItemRetryProvider extends Callback {

  public final RevealRewardFragment owner;

  public ItemRetryProvider(RevealRewardFragment bottomSheetFragment) {
     owner = bottomSheetFragment;
  }

  @Override
  public Object getValue()
  {
    return RevealRewardFragment.toBaseActivity(owner);
  }

  @Override
  public void onRetry()
  {
    owner.viewModel.setStep(2);
  }
}
