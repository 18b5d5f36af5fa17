/*
 * Checks the two property editors through their text forms. A listener counts each property change
 * in changes, so the tests can check that accepted text fires one event and rejected text fires
 * none.
 */
package vis.beans.editors;

import static org.junit.Assert.*;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.junit.Test;

public class EditorsTest
{
  /**
   * JUnit makes a new instance per test, so the count starts at 0 in each.
   */
  int changes = 0;

  PropertyChangeListener counter = new PropertyChangeListener() {
    public void propertyChange(PropertyChangeEvent e) {
      changes++;
    }
  };

  @Test
  public void arrayEditorTakesCommaTextOfTheSameLength()
  {
    ArrayEditor editor = new ArrayEditor();
    editor.addPropertyChangeListener(counter);
    editor.setValue(new int[] {10, 15});
    assertEquals("10,15", editor.getAsText());
    // Text of the same length as the current array is accepted and fires one change.
    editor.setAsText("5,6");
    assertArrayEquals(new int[] {5, 6}, (int[]) editor.getValue());
    assertEquals(1, changes);
    editor.setAsText("1,2,3");
    editor.setAsText("x,1");
    // Both the wrong length and unparsable text leave the value and the count as they were.
    assertArrayEquals(new int[] {5, 6}, (int[]) editor.getValue());
    assertEquals(1, changes);
  }

  @Test
  public void enumEditorSetsTheValueOfANamedMember()
  {
    vis.util.Enum mode = new vis.util.Enum(new String[] {"XY", "Y"}, new int[] {0, 1}, 0);
    EnumEditor editor = new EnumEditor();
    editor.addPropertyChangeListener(counter);
    editor.setValue(mode);
    assertArrayEquals(new String[] {"XY", "Y"}, editor.getTags());
    assertEquals("XY", editor.getAsText());
    editor.setAsText("Y");
    // Text edits the Enum object itself, and getValue still returns that same object.
    assertEquals(1, mode.getCurrentValue());
    assertEquals("Y", editor.getAsText());
    assertEquals(1, changes);
    editor.setAsText("Z");
    // An unknown name leaves the current value and the count unchanged.
    assertEquals(1, mode.getCurrentValue());
    assertEquals(1, changes);
    assertSame(mode, editor.getValue());
  }
}
