package vis.util;

/**
 * The result of Util.computeHistogram: the count of every bin, the value
 * range the bins cover and the smallest and largest count.
 */
public class HistoData
{
	// frequency count of every bin
	protected int[] frequency;
	// value min/max of the data: an int, double, short or long pair
	protected Object binMinmax;
	// smallest and largest frequency
	protected int[] freqMinmax;

	public void setFrequency(int[] frequency)
	{
		this.frequency = frequency;
	}

	public int[] getFrequency()
	{
		return frequency;
	}

	public void setBinMinmax(Object binMinmax)
	{
		this.binMinmax = binMinmax;
	}

	public Object getBinMinmax()
	{
		return binMinmax;
	}

	public void setFreqMinmax(int[] freqMinmax)
	{
		this.freqMinmax = freqMinmax;
	}

	public int[] getFreqMinmax()
	{
		return freqMinmax;
	}
}
