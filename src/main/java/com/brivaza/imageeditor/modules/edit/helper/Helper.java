/*
 * Contract for edit panels that can be shown and hidden.
 */
package com.brivaza.imageeditor.modules.edit.helper;

public interface Helper {
    void show();
    void hide();
}
