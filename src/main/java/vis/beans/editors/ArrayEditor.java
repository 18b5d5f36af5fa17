/*
 * Property editor that shows a primitive array as comma separated text and parses edited text back
 * into an array. setValue accepts only int arrays, stores them and rebuilds the text with
 * convertToString. setAsText parses through convertInput, which picks the element type from the
 * array currently held, and commits only when the parsed length equals the held length, then
 * notifies listeners. The static getLength and convertToString helpers dispatch on the runtime
 * array type and can be used on their own.
 */
package vis.beans.editors;

import java.beans.PropertyEditorSupport;
import java.util.StringTokenizer;

public class ArrayEditor extends PropertyEditorSupport
{
  Object value;          // the array (of primitives)
  /**
   * Previous value, replaced on each accepted setValue call.
   */
  protected Object oldVal = null;
  String txtValue;       // comma-separated list
  /**
   * Length of the held array; setAsText drops parsed input of any other length, so text edits can
   * never resize the array.
   */
  int arrayLength;

  public ArrayEditor()
  {
  }

  /**
   * Set the property value from an int array and rebuild its
   * comma separated text form. Other kinds of objects are ignored.
   */
  public void setValue(Object newValue)
  {
    // Any argument that is not an int array, including null, leaves every field unchanged.
    if (!(newValue instanceof int[])) return;
    oldVal = value;
    value = newValue;
    arrayLength = getLength(newValue);
    StringBuffer buffer = new StringBuffer();
    String[] x = convertToString(newValue);
    // Joins with commas and no trailing comma: {3, 7, 9} becomes "3,7,9", and an empty array gives
    // the empty string.
    for (int i = 0; i < arrayLength; i++) {
      if (i < arrayLength - 1)
        buffer.append(x[i] + ",");
      else
        buffer.append(x[i]);
    }
    txtValue = buffer.toString();
  }

  /**
   * Get the value of the property.
   */
  public Object getValue()
  {
    return value;
  }

  /**
   * Set the property value by parsing a String
   */
  public void setAsText(String txtValue)
  {
    // The raw text is kept even when parsing or the length check fails, so getAsText then returns
    // this text rather than the held array's text.
    this.txtValue = txtValue;
    Object newValue;
    if ((newValue = convertInput(txtValue)) != null) {
      // Example: with {1,2,3} held, "4,5,6" is accepted and fired, while "4,5" gives two elements
      // and is dropped without notice.
      if (getLength(newValue) == arrayLength) {
        setValue(newValue);
        // setValue runs first so listeners that read getValue see the new array.
        firePropertyChange();
      }
    }
  }

  /**
   * Return the property value as a String
   */
  public String getAsText()
  {
    return txtValue;
  }

  /**
   * Returns an array (of primitives) of the current value's type by
   * parsing the comma separated input string.
   */
  protected Object convertInput(String s)
  {
    // StringTokenizer skips empty tokens, so "1,,2" yields two elements; spaces are kept, so a
    // token such as " 2" fails to parse.
    StringTokenizer st = new StringTokenizer(s, ",");
    int noofTokens = st.countTokens();
    // The element type follows the held array, not the text; when the held value is none of the
    // listed types, null is returned.
    if (value instanceof int[]) {
      int[] val = new int[noofTokens];
      // The index advances inside the try, and the first bad token makes the whole method return
      // null, so a partly filled array is never returned.
      for (int i = 0; i < noofTokens;) {
        try {
          // Convert the string to int
          val[i++] = Integer.valueOf((String) st.nextElement()).intValue();
        }
        catch(NumberFormatException ex) {
          System.out.println("NumberFormat Exception");
          return null;
        }
      }
      return val;
    }
    else if (value instanceof double[]) {
      double[] val = new double[noofTokens];
      for (int i = 0; i < noofTokens;) {
        try {
          // Convert the string to double
          val[i++] = Double.valueOf((String) st.nextElement()).doubleValue();
        }
        catch(NumberFormatException ex) {
          System.out.println("NumberFormat Exception");
          return null;
        }
      }
      return val;
    }
    else if (value instanceof float[]) {
      float[] val = new float[noofTokens];
      for (int i = 0; i < noofTokens;) {
        try {
          // Convert the string to float
          val[i++] = Float.valueOf((String) st.nextElement()).floatValue();
        }
        catch(NumberFormatException ex) {
          System.out.println("NumberFormat Exception");
          return null;
        }
      }
      return val;
    }
    else if (value instanceof short[]) {
      short[] val = new short[noofTokens];
      for (int i = 0; i < noofTokens;) {
        try {
          // Convert the string to short
          val[i++] = Short.valueOf((String) st.nextElement()).shortValue();
        }
        catch(NumberFormatException ex) {
          System.out.println("NumberFormat Exception");
          return null;
        }
      }
      return val;
    }
    else if (value instanceof long[]) {
      long[] val = new long[noofTokens];
      for (int i = 0; i < noofTokens;) {
        try {
          // Convert the string to long
          val[i++] = Long.valueOf((String) st.nextElement()).longValue();
        }
        catch(NumberFormatException ex) {
          System.out.println("NumberFormat Exception");
          return null;
        }
      }
      return val;
    }
    else return null;
  }

  // utility methods
  public static int getLength(Object array)
  {
    // Null and unlisted types count as length 0; String arrays are also counted.
    if (array == null) return 0;
    else if (array instanceof int[]) return ((int[]) array).length;
    else if (array instanceof double[]) return ((double[]) array).length;
    else if (array instanceof float[]) return ((float[]) array).length;
    else if (array instanceof short[]) return ((short[]) array).length;
    else if (array instanceof long[]) return ((long[]) array).length;
    else if (array instanceof String[]) return ((String[]) array).length;
    else return 0;
  }

  public static String[] convertToString(Object array)
  {
    int length;
    // Null or an unlisted type gives null; a String array comes back as the same array object,
    // while numeric arrays become new arrays of their toString text.
    if (array == null) return null;
    else if (array instanceof int[]) {
      length = ((int[]) array).length;
      String[] s = new String[length];
      for (int i = 0; i < length; i++)
        s[i] = Integer.toString(((int[]) array)[i]);
      return s;
    }
    else if (array instanceof double[]) {
      length = ((double[]) array).length;
      String[] s = new String[length];
      for (int i = 0; i < length; i++)
        s[i] = Double.toString(((double[]) array)[i]);
      return s;
    }
    else if (array instanceof float[]) {
      length = ((float[]) array).length;
      String[] s = new String[length];
      for (int i = 0; i < length; i++)
        s[i] = Float.toString(((float[]) array)[i]);
      return s;
    }
    else if (array instanceof short[]) {
      length = ((short[]) array).length;
      String[] s = new String[length];
      for (int i = 0; i < length; i++)
        s[i] = Short.toString(((short[]) array)[i]);
      return s;
    }
    else if (array instanceof long[]) {
      length = ((long[]) array).length;
      String[] s = new String[length];
      for (int i = 0; i < length; i++)
        s[i] = Long.toString(((long[]) array)[i]);
      return s;
    }
    else if (array instanceof String[]) return (String[]) array;
    else return null;
  }
}
