/*
 * Builds a title-less dialog from the dialog_show_heart layout on a transparent window, wiring
 * only the close button, which dismisses it.
 */
package com.altedor.dalverix.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.altedor.dalverix.R;

/** Explains the heart-rate zones of the class analysis; closed by its button. */
public class ShowHeartDialog extends BaseBuryDialog {

    public ShowHeartDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_show_heart);
        // The transparent background removes the default dialog frame, so only the layout's own
        // shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.show_heart_close).setOnClickListener(v -> dismiss());
    }
}
