/*
 * A provider that always returns the fragment it was constructed with.
 */
package com.evrovan.erudirereader.editor

import androidx.fragment.app.Fragment

private class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
