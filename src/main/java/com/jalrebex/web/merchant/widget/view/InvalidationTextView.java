/*
 * Text view that draws its text struck through, whether it is built from code or from a layout.
 */
package com.jalrebex.web.merchant.widget.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** A price that no longer holds: its text is struck through. */
public class InvalidationTextView extends AppCompatTextView {

    public InvalidationTextView(Context context) {
        this(context, null);
    }

    public InvalidationTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The OR keeps any paint flags already set and adds strike-through and anti-aliasing.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
