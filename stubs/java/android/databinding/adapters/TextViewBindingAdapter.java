// Stand-in for android.databinding.adapters.TextViewBindingAdapter (data binding adapters 3.x, not served).
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Spanned text with the same characters but different spans is skipped here; the library's
        // equals check for Spanned sets it.
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
