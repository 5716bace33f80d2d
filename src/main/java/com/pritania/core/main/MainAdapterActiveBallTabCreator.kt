/*
 * Supplies a tab page by returning ActiveBallFragment.newInstance() each time it is invoked.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.fragment.ActiveBallFragment

internal object MainAdapterActiveBallTabCreator : () -> BaseFragment {
    override fun invoke(): BaseFragment = ActiveBallFragment.newInstance()
}
