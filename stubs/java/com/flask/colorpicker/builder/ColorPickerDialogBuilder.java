// Stand-in for the QuadFlask colour picker dialog builder: an AlertDialog around the stand-in swatch grid, written from this app's callers.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder mBuilder;
    private final ColorPickerView mColorPickerView;

    private ColorPickerDialogBuilder(Context context) {
        mBuilder = new AlertDialog.Builder(context);
        mColorPickerView = new ColorPickerView(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        mColorPickerView.setPadding(padding, padding, padding, padding);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        mColorPickerView.setInitialColor(initialColor);
        return this;
    }

    /** The stand-in always shows its swatch grid, whatever the wheel type. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /** Number of colours per palette row. */
    public ColorPickerDialogBuilder density(int density) {
        mColorPickerView.setDensity(density);
        return this;
    }

    /** The listener gets the selected colour, which is the initial colour if nothing was tapped. */
    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        mBuilder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedColor = mColorPickerView.getSelectedColor();
                onClickListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        mBuilder.setNegativeButton(text, onClickListener);
        return this;
    }

    public AlertDialog build() {
        mBuilder.setView(mColorPickerView);
        return mBuilder.create();
    }
}
