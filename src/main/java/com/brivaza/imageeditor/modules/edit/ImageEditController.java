/*
 * Holds request codes and the view ids of the editor's tool entries, plus preset id sets that
 * showTitle uses to switch the matching entries on and every other entry off in an activity.
 */
package com.brivaza.imageeditor.modules.edit;

import android.app.Activity;
import android.view.View;

import com.brivaza.puzzle.R;

import java.util.ArrayList;
import java.util.List;

public class ImageEditController {
    public static final int REQUEST_CODE_REPLACE = 1;
    public static final int REQUEST_CODE_STICKER = 2;
    public static final int REQUEST_CODE_MOSAIC = 3;
    public static final int REQUEST_CODE_FILTER = 4;
    public static final int REQUEST_CODE_SAVE_PARAMS = 5;
    public static final int REQUEST_CODE_SRICKER_TOOLS = 6;
    public static final int REQUEST_CODE_TEXT_STICKER = 7;

    public static final int TITLE_ROTATE = R.id.rl_activity_edit_rotate;
    public static final int TITLE_CLIP = R.id.rl_activity_edit_crop;
    public static final int TITLE_FILTER = R.id.rl_activity_edit_filter;
    public static final int TITLE_STATICKER = R.id.rl_activity_edit_texture;
    public static final int TITLE_TEXT = R.id.rl_activity_edit_text;
    public static final int TITLE_PAINT = R.id.rl_activity_edit_paint;
    public static final int TITLE_MOSAIC = R.id.rl_activity_edit_mosaic;
    public static final int TITLE_BEAUTY = R.id.rl_activity_edit_beauty;
    public static final int TITLE_INCREASE = R.id.rl_activity_edit_increase;
    public static final int TITLE_CONTRAST = R.id.rl_activity_edit_contrast;
    public static final int TITLE_SHARPEN = R.id.rl_activity_edit_sharpen;
    public static final int TITLE_SEGMENTATION = R.id.rl_activity_edit_cutout;
    public static final int TITLE_MIRROR = R.id.rl_activity_edit_mirror;
    public static final int TITLE_REPLACE = R.id.rl_activity_edit_replace;


    /**
     * Master list of all 14 tool entries; showTitle only ever changes the visibility of these ids.
     */
    public static final int[] defaultIds = new int[]{TITLE_ROTATE, TITLE_CLIP, TITLE_FILTER, TITLE_STATICKER, TITLE_TEXT,
            TITLE_PAINT, TITLE_MOSAIC, TITLE_BEAUTY, TITLE_INCREASE, TITLE_CONTRAST, TITLE_SHARPEN, TITLE_SEGMENTATION, TITLE_MIRROR, TITLE_REPLACE};

    /**
     * Returns the shared array itself, so a caller that writes into it changes the defaults for
     * every later showTitle call.
     */
    public static int[] getDefault() {
        return defaultIds;
    }

    /**
     * Every tool except rotate and mosaic.
     */
    public static int[] getStickerViews() {
        return new int[]{TITLE_CLIP, TITLE_FILTER, TITLE_STATICKER, TITLE_TEXT, TITLE_PAINT, TITLE_BEAUTY, TITLE_INCREASE, TITLE_CONTRAST, TITLE_SHARPEN, TITLE_MIRROR,TITLE_SEGMENTATION, TITLE_REPLACE};
    }

    public static int[] getCutoutViews(){
        return new int[]{TITLE_SEGMENTATION};
    }

    public static int[] getColorViews() {
        // Only the clip, staticker, text, paint and replace entries.
        return new int[]{TITLE_CLIP, TITLE_STATICKER, TITLE_TEXT, TITLE_PAINT, TITLE_REPLACE};
    }


    /**
     * Ids in views that are not in defaultIds are ignored. Every default id must exist in the
     * activity's layout, since findViewById's result is used without a check. For example,
     * getCutoutViews() leaves only the segmentation entry visible and sets the other 13 to GONE.
     */
    public static void showTitle(Activity activity, int[] views) {
        // Boxed into a list so contains compares the ids by value.
        List<Integer> list = new ArrayList<>();
        for (int i : views) {
            list.add(i);
        }
        for (int i : defaultIds) {
            if (list.contains(i)) {
                activity.findViewById(i).setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so hidden entries take no space in the layout.
                activity.findViewById(i).setVisibility(View.GONE);
            }
        }


    }
}
