// Stand-in for noober BackgroundLibrary (com.noober.background.view.BLEditText, an EditText whose background
// comes from bl_* XML attributes), which is not served here: a plain AppCompatEditText, since no bl_*
// attributes are defined without the library's resources.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {

    public BLEditText(Context context) {
        super(context);
    }

    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
