// Stand-in for the zxing scanning module's CaptureActivity (com.google.zxing.activity): a camera scanner. There is
// no camera here: the screen has a field where a code is typed and a "Scan" button that hands it to resultQr, once;
// resetCamera() arms the scanner again.
package com.google.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privilor.sdk.BuryActivity;

public class CaptureActivity extends BuryActivity {
    private EditText mCode;
    private Button mScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCode = new EditText(this);
        mCode.setHint("QR code");
        root.addView(mCode);
        mScan = new Button(this);
        mScan.setText("Scan");
        mScan.setOnClickListener(v -> {
            mScan.setEnabled(false);
            resultQr(mCode.getText().toString(), null);
        });
        root.addView(mScan);
        setContentView(root);
    }

    /** Called with each decoded code; the scanner then waits for resetCamera(). */
    public void resultQr(String qrcode, Bitmap bitmap) {
    }

    public void resetCamera() {
        mCode.setText("");
        mScan.setEnabled(true);
    }
}
