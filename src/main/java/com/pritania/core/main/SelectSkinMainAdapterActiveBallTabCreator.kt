/*
 * Supplies a tab page by constructing ActiveBallFragment directly, not through newInstance, on
 * each call.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.fragment.ActiveBallFragment

internal object SelectSkinMainAdapterActiveBallTabCreator : () -> BaseFragment {
    override fun invoke(): BaseFragment = ActiveBallFragment()
}
