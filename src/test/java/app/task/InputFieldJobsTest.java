/*
 * Checks input-field end icon jobs: kinds 23, 25 and 26 detach a delegate's text watcher from its
 * field, and kind 24 handles a closed dropdown. Each detach case first shows that the watcher
 * hides the icon on empty text. It then shows that text typed after detaching leaves the icon
 * hidden.
 */
package app.task;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import inputfield.ClearTextIconDelegate;
import inputfield.DropdownIconDelegate;
import inputfield.DropdownPopupHandler;
import inputfield.EditTextDetachHandler;
import inputfield.EndIconDelegate;
import inputfield.PasswordToggleIconDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputFieldJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void detachedFieldNoLongerChangesItsIcon() {
        detach(23, new EditText(context), new ClearTextIconDelegate(new View(context)));
        detach(25, new AutoCompleteTextView(context), new DropdownIconDelegate(new View(context)));
        detach(26, new EditText(context), new PasswordToggleIconDelegate(new View(context)));
    }

    private static void detach(int kind, EditText field, EndIconDelegate delegate) {
        field.addTextChangedListener(delegate.textWatcher);
        // Setting and then clearing the text runs the watcher, which leaves the icon hidden for
        // empty text.
        field.setText("a");
        field.setText("");
        assertEquals(View.GONE, delegate.icon.getVisibility());
        new MultiTaskRunnable(kind, new EditTextDetachHandler(delegate), field).run();
        // The icon stays hidden after non-empty text, so the watcher no longer acts on the field.
        field.setText("b");
        assertEquals(View.GONE, delegate.icon.getVisibility());
    }

    @Test
    public void closedDropdownDeactivatesItsIcon() {
        DropdownIconDelegate delegate = new DropdownIconDelegate(new View(context));
        delegate.icon.setActivated(true);
        // Kind 24 must clear both the icon's activated state and the showing flag.
        delegate.dropdownShowing = true;
        new MultiTaskRunnable(24, new DropdownPopupHandler(delegate), new AutoCompleteTextView(context)).run();
        assertFalse(delegate.icon.isActivated());
        assertFalse(delegate.dropdownShowing);
    }
}
