// Stand-in for Material's Chip: a button with a chip drawable, outlined by a ChipOutlineProvider.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import app.chip.ChipOutlineProvider;

/**
 * Material's Chip is a checkbox; this one extends Button.
 */
public class Chip extends Button {
    public Drawable chipDrawable;

    public Chip(Context context) {
        super(context);
        setOutlineProvider(new ChipOutlineProvider(this));
    }
}
