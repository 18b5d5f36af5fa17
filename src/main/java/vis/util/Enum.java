package vis.util;

/**
 * A named set of int values with a current value, edited in a bean builder
 * by EnumEditor, which offers the member names as its tags.
 */
public class Enum
{
	protected String[] members;
	protected int[] values;
	protected int currentValue;

	public Enum(String[] members, int[] values, int currentValue)
	{
		this.members = members;
		this.values = values;
		this.currentValue = currentValue;
	}

	public String[] getMembers()
	{
		return members;
	}

	/**
	 * The value of the named member; IllegalArgumentException when no
	 * member has that name.
	 */
	public int getValue(String name)
	{
		for (int i = 0; i < members.length; i++)
			if (members[i].equals(name))
				return values[i];
		throw new IllegalArgumentException(name);
	}

	public void setCurrentValue(int value)
	{
		currentValue = value;
	}

	public int getCurrentValue()
	{
		return currentValue;
	}
}
