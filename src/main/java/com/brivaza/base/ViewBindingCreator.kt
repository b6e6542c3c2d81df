package com.brivaza.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Creates the ViewBinding named among the implementing class's generic type arguments, through the
 * binding's static inflate(LayoutInflater, ViewGroup, boolean).
 */
interface ViewBindingCreator<VB : ViewBinding> {

    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB {
        @Suppress("UNCHECKED_CAST")
        return findBindingClass(javaClass)
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attachToParent) as VB
    }

    companion object {
        /**
         * Walks up from cls and returns the first type argument, of a superclass or an interface,
         * that is a ViewBinding class.
         */
        fun findBindingClass(cls: Class<*>): Class<*> {
            var c: Class<*>? = cls
            while (c != null && c != Any::class.java) {
                for (type in listOf(c.genericSuperclass) + c.genericInterfaces) {
                    if (type !is ParameterizedType) continue
                    type.actualTypeArguments.forEach {
                        if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
                    }
                }
                c = c.superclass
            }
            throw IllegalStateException("no ViewBinding type argument in $cls")
        }
    }
}
