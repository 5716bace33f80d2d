/*
 * Supplies a tab page by constructing a new MineFragment on every invocation.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.fragment.MineFragment

internal object VerticalCarMainAdapterMineTabCreator : () -> BaseFragment {
    override fun invoke(): BaseFragment = MineFragment()
}
