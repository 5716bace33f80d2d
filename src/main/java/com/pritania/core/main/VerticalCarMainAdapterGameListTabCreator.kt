/*
 * Supplies a tab page by returning GameListFragment.newInstance() each time it is invoked.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.fragment.GameListFragment

internal object VerticalCarMainAdapterGameListTabCreator : () -> BaseFragment {
    override fun invoke(): BaseFragment = GameListFragment.newInstance()
}
