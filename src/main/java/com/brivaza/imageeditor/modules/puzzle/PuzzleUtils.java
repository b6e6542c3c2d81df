package com.brivaza.imageeditor.modules.puzzle;

import com.brivaza.imageeditor.modules.puzzle.template.slant.NumberSlantLayout;
import com.brivaza.imageeditor.modules.puzzle.template.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates for a photo count: type 0 = slant, type 1 = straight, each with numbered themes.
 */
public class PuzzleUtils {

    /** Every template for pieceCount photos: the straight ones first, then the slant ones. */
    public static List<PuzzleLayout> getPuzzleLayouts(int pieceCount) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int i = 0; i < NumberStraightLayout.getThemeCount(pieceCount); i++) {
            layouts.add(new NumberStraightLayout(pieceCount, i));
        }
        for (int i = 0; i < NumberSlantLayout.getThemeCount(pieceCount); i++) {
            layouts.add(new NumberSlantLayout(pieceCount, i));
        }
        return layouts;
    }

    /** One photo has no slant theme, so it gets the straight one. */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceCount, int theme) {
        if (type == 0 && NumberSlantLayout.getThemeCount(pieceCount) > 0) {
            return new NumberSlantLayout(pieceCount, theme);
        }
        return new NumberStraightLayout(pieceCount, theme);
    }
}
