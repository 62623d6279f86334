/*
 * Colors an activity's action bar from an integer preference read through the app's GlobalVariable
 * application object.
 */
package com.tortatec.dicenpt.theme;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.tortatec.dicenpt.data.GlobalVariable;

/**
 * Class that handles the coloring of
 * the ActionBar menu
 */

public class ActionBarColoring {

    private GlobalVariable global;
    private Activity act;

    public ActionBarColoring(Activity act) {
        this.act = act;
        // The cast throws ClassCastException unless the app's Application class is a
        // GlobalVariable.
        global = (GlobalVariable) act.getApplication();
    }

    public ActionBar getColor(final ActionBar actionbar) {

        final int color = global.getIntPref("i_key_color", Color.parseColor("#2196F3"));

        ColorDrawable colordrw = new ColorDrawable(color);
        actionbar.setBackgroundDrawable(colordrw);

        // Returns the same ActionBar it was given, now recolored.
        return actionbar;

    }

}
