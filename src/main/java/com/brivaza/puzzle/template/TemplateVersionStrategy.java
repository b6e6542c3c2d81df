/*
 * Filters a template list in place and returns the same instance. Each entry's non-empty "other"
 * JSON is parsed into a ReservedBean and attached to the entry. Entries whose status is 1 are
 * dropped.
 */
package com.brivaza.puzzle.template;

import android.text.TextUtils;

import com.brivaza.puzzle.bean.TemplatePuzzleBean;
import com.brivaza.base.utils.GsonUtils;

import java.util.Iterator;
import java.util.List;

public class TemplateVersionStrategy {
    public static final int version = 1;

    public static List<TemplatePuzzleBean> getValidTemplate(List<TemplatePuzzleBean> list) {
        Iterator<TemplatePuzzleBean> iterator = list.iterator();

        while (iterator.hasNext()) {
            TemplatePuzzleBean temp = iterator.next();
            String other = temp.getOther();
            if (TextUtils.isEmpty(other)) continue;

            TemplatePuzzleBean.ReservedBean bean = GsonUtils.toBean(other, TemplatePuzzleBean.ReservedBean.class);
            temp.setReservedBean(bean);
            if (bean.getStatus() == 1) {
                // Removing through the iterator avoids ConcurrentModificationException, and
                // requires a modifiable list.
                iterator.remove();
            }
        }

        return list;
    }
}
