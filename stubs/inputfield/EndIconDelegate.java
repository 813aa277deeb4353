// Replaces the text field library's end icon: shown only while its field holds text.
package inputfield;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the icon only while the watched text is non-empty; the other watcher callbacks do nothing.
 */
public class EndIconDelegate {

    public final View icon;

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            icon.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    public EndIconDelegate(View icon) {
        this.icon = icon;
    }
}
