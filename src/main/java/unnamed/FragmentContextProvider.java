/*
 * Adapts a CreatePostFragment to MediaPicker.Host, handing out the fragment and its context;
 * getContext throws if the fragment is not attached.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class FragmentContextProvider implements MediaPicker.Host
{
	public final CreatePostFragment fragment;

	public FragmentContextProvider(CreatePostFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public Fragment getFragment()
	{
		return fragment;
	}

	@Override
	public Context getContext()
	{
		return fragment.requireContext();
	}

}
