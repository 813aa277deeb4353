// Replaces the text field library's DropdownPopupHandler: the end icon delegate it acts for.
package inputfield;

public class DropdownPopupHandler {

    public Object delegate;

    public DropdownPopupHandler(EndIconDelegate delegate) {
        this.delegate = delegate;
    }
}
