// Replaces the text field library's PasswordToggleIconDelegate.
package inputfield;

import android.view.View;

public class PasswordToggleIconDelegate extends EndIconDelegate {

    public PasswordToggleIconDelegate(View icon) {
        super(icon);
    }
}
