package unnamed;

public class OutputValueSupplier extends Callback {

	public final OutputViewModel owner;

	public OutputValueSupplier(OutputViewModel viewModel) {
		this.owner = viewModel;
	}

	@Override
	public Object getValue() {
		return owner.state.output;
	}
}
