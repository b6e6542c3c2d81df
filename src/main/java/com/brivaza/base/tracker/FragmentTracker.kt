/*
 * Fragment lifecycle hooks; onCreateView is required, the others default to empty.
 */
package com.brivaza.base.tracker

import com.brivaza.base.ui.base.BaseFragment

interface FragmentTracker {

    fun onPause(fragment: BaseFragment){
    }

    fun onResume(fragment: BaseFragment){
    }

    fun onCreateView(fragment: BaseFragment)
}
