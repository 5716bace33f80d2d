/*
 * Supplies a tab page by returning FreeFragment.newInstance() each time it is invoked.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.fragment.FreeFragment

internal object VerticalCarMainAdapterFreeTabCreator : () -> BaseFragment {
    override fun invoke(): BaseFragment = FreeFragment.newInstance()
}
