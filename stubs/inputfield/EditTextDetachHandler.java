// Replaces the text field library's EditTextDetachHandler: the end icon delegate it acts for.
package inputfield;

public class EditTextDetachHandler {

    public Object delegate;

    public EditTextDetachHandler(EndIconDelegate delegate) {
        this.delegate = delegate;
    }
}
