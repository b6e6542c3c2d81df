package com.brivaza.base.bean

/**
 * A value with a selected flag.
 */
class FlagBean<T>(val data: T, var flag: Boolean)
