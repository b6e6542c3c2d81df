// Stand-in for LitePal's LitePalSupport (org.litepal.crud): the base of the mapped entities. An entity
// whose id is still 0 is inserted by save() (which then sets its id); one with an id is updated.
package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePalDb;

public class LitePalSupport {

    public boolean save() {
        try {
            LitePalDb.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /** Writes this object's columns into the row with the given id; returns the number of rows changed. */
    public int update(long id) {
        return LitePalDb.update(this, id);
    }
}
