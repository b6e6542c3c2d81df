/*
 * Builds an Activity's content view by reflectively calling the static inflate(LayoutInflater) of
 * the ViewBinding class given as the first generic argument of the nearest parameterized
 * superclass. The binding is created lazily on first access, which getCustomContentView triggers.
 */
package com.brivaza.base.ui.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 基于ViewBinding的Activity，
 * 通过反射调用泛型参数中ViewBinding类的inflate方法创建ViewBinding。
 */
abstract class VBActivity<VB : ViewBinding> : BaseActivity() {

    open val vb: VB by lazy {
        // Throws NullPointerException if no parameterized superclass is found before reaching
        // Object.
        val type = findType()!!
        (type.actualTypeArguments[0] as Class<*>)
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    private fun findType(): ParameterizedType? {
        var classType: Class<*>? = this.javaClass
        // Walks up from the runtime class, so subclasses that are not themselves generic still
        // resolve the binding type.
        while (classType != null && classType != Any::class.java) {
            val superclass = classType.genericSuperclass
            if (superclass is ParameterizedType) {
                return superclass
            }
            classType = classType.superclass
        }
        return null
    }

    override fun getCustomContentView(): View {
        return vb.root
    }

}
