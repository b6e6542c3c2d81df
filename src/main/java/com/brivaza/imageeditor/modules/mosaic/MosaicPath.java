/*
 * Stroke data: path, stroke width and mosaic type.
 */
package com.brivaza.imageeditor.modules.mosaic;

import android.graphics.Path;

public class MosaicPath {
    public MosaicUtil.MosaicType type;// 马赛克种类
    public Path drawPath;
    public int paintWidth;
}
