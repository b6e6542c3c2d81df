package com.brivaza.base.ui.adapter

/**
 * One change for RVSimpleAdapter.setData: what to do, with which item, at which index (-1: none).
 */
class AdapterData<T>(val action: AdapterDataAction, val data: T?, val index: Int = -1)
