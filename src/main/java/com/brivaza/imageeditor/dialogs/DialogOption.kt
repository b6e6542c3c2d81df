/*
 * Holds window settings for a dialog, where a null field keeps the window's own value.
 */
package com.brivaza.imageeditor.dialogs

import android.graphics.drawable.Drawable

class DialogOption() {
    var cancleable = true
    var outAutoCancle = false
    var width: Int? = null
    var height: Int? = null
    var gravity: Int? = null
    var bgColor: Drawable? = null
    var alpha: Float? = null
}
