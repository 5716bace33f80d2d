/*
 * Supplies a tab page by constructing a new IndexVerticalFragment on every invocation.
 */
package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.core.index.IndexVerticalFragment

internal object MainAdapterIndexTabCreator : () -> BaseFragment {
    override fun invoke(): BaseFragment = IndexVerticalFragment()
}
