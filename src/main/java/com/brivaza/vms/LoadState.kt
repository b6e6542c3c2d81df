/*
 * Status of a load with four states; only LOADING makes loading() return true.
 */
package com.brivaza.vms

enum class LoadState {
    IDLE, LOADING, SUCCESS, FAIL;

    fun loading(): Boolean = this == LOADING
}
