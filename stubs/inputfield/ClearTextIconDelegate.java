// Replaces the text field library's ClearTextIconDelegate.
package inputfield;

import android.view.View;

public class ClearTextIconDelegate extends EndIconDelegate {

    public ClearTextIconDelegate(View icon) {
        super(icon);
    }
}
