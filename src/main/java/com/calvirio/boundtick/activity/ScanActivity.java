/*
 * Collects one code from a text field and hands it back to the activity that started this one.
 * Three triggers reach the same submit: a line break arriving in the text, any editor action on
 * the field, and the OK button. submit cleans the text, ignores it if empty, and otherwise sets
 * the result and finishes. The isFinishing check lets the triggers overlap, for example a line
 * break and an editor action arriving together, without a second result.
 */
package com.calvirio.boundtick.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvirio.boundtick.R;

/**
 * Stand-in for the camera barcode scanner (a device): the code is typed into a field, as a
 * hardware scanner types it. Enter, a trailing "\r"/"\n" or the button returns it as RESULT_OK
 * with the String extra "SCAN_RESULT".
 */
public class ScanActivity extends AppCompatActivity {
    /**
     * Assigned before any listener is attached, so every path into submit can read it.
     */
    private EditText mEtScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        mEtScan = findViewById(R.id.et_scan);
        mEtScan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Checks the whole text, not just the inserted part, so a line break anywhere in
                // the field triggers submit.
                if (text.contains("\r") || text.contains("\n")) {
                    submit();
                }
            }
        });
        mEtScan.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any action id submits, and returning true consumes the action so the field does
                // not handle it further.
                submit();
                return true;
            }
        });
        findViewById(R.id.bt_scan_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Line breaks are removed everywhere, not only at the ends, so "12\n34" gives "1234". trim
        // then drops outer spaces, so " 1234\r\n" gives "1234".
        String code = mEtScan.getText().toString().replace("\r", "").replace("\n", "").trim();
        // An empty code keeps the screen open. Once the activity is finishing, later calls do
        // nothing, so at most one result is set.
        if (code.isEmpty() || isFinishing()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        finish();
    }
}
