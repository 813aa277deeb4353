// Replaces the text field library's dropdown icon: activated while the dropdown shows.
package inputfield;

import android.view.View;

public class DropdownIconDelegate extends EndIconDelegate {

    public boolean dropdownShowing;

    public DropdownIconDelegate(View icon) {
        super(icon);
    }

    public void updateDropdownState(boolean showing) {
        icon.setActivated(showing);
    }
}
