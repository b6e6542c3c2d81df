/*
 * Which change an AdapterData asks RVSimpleAdapter.setData to make.
 */
package com.brivaza.base.ui.adapter

enum class AdapterDataAction {
    ADD, UPDATE, REMOVE
}
