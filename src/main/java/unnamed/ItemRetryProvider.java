package unnamed;

public class ItemRetryProvider extends Callback {

  public final RevealRewardFragment owner;

  public ItemRetryProvider(RevealRewardFragment bottomSheetFragment) {
     owner = bottomSheetFragment;
  }

  @Override
  public Object get()
  {
    return RevealRewardFragment.toBaseActivity(owner);
  }

  @Override
  public void onComplete()
  {
    owner.viewModel.setStep(2);
  }
}
