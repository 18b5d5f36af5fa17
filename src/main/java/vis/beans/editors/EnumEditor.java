/*
 * Property editor for vis.util.Enum values that offers the enum's member names as tags. setValue
 * must come first: it takes the tags from getMembers and keeps the object, which setAsText then
 * updates in place by setting its current value and firing a change.
 */
package vis.beans.editors;

import java.beans.PropertyEditorSupport;
import java.lang.reflect.Field;

public class EnumEditor extends PropertyEditorSupport
{
  vis.util.Enum oldVal = null;
  vis.util.Enum newVal = null;
  Field[] fields;
  String stringValue = Integer.toString(1);
  int intValue;
  String[] tags;

  public EnumEditor()
  {
  }

  public String[] getTags()
  {
    return tags;
  }

  public void setValue(Object obj)
  {
    tags = ((vis.util.Enum) obj).getMembers();
    oldVal = newVal;
    newVal = (vis.util.Enum) obj;
  }

  public void setAsText(String text)
  {
    if (tags == null) return;
    try {
      for (int i = 0; i < tags.length; i++) {
        if (text.equals(tags[i])) {
          newVal.setCurrentValue(newVal.getValue(text));
          System.out.println("fire");
          firePropertyChange();
          return;
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public String getAsText()
  {
    if (newVal != null)
      for (int i = 0; i < tags.length; i++)
        if (newVal.getValue(tags[i]) == newVal.getCurrentValue())
          return tags[i];
    // Returned when no value is held or no tag's value matches the current value under ==.
    return stringValue;
  }

  public Object getValue()
  {
    return newVal;
  }
}
