/*
 * Static helpers for charting numeric arrays: they find {min, max} pairs, sort values into
 * histogram bins, turn values into pie-slice angles, and convert or format arrays of int, double,
 * short and long, plus float in some methods. Most methods take an Object, test it with instanceof
 * against each primitive array type in turn, and return null, 0 or 1 when no type matches. A
 * two-element array holding {min, max} is passed between methods. getMinMax builds it, the
 * histogram methods store it as bin bounds, and maxString, getInBetString and getRange read it
 * back by index 0 and 1.
 */
package vis.util;

public class Util
{

	/**
	 * Builds a HistoData from one primitive array. It splits the value range into noOfBins equal
	 * bins, counts the values in each bin, and records the smallest and largest bin counts. It
	 * returns null when data is null, when noOfBins is not positive, or when data is not an int,
	 * double, short or long array.
	 */
	public static HistoData computeHistogram(final Object data, final int noOfBins)
	{
		if (data == null || noOfBins <= 0)
		{
			System.out.println("data = null");
			return null;
		}

		// freq ends up holding {lowest bin count, highest bin count}.
		final int[] freq = new int[2];
		final int[] bin = new int[noOfBins];
		// getMinMax returns null for any type outside the four handled, and that null is what ends
		// this method for unsupported input.
		final Object minMax = getMinMax(data);
		if (minMax == null)
		{
			System.out.println("bin minmax= null");
			return null;
		}

		int maxFreq = 0;
		int minFreq = Integer.MAX_VALUE;
		final HistoData histoData = new HistoData();

		if (data instanceof int[])
		{
			final int[] binMinmax = new int[2];
			binMinmax[0] = ((int[]) minMax)[0];
			binMinmax[1] = ((int[]) minMax)[1];

			// The +1 keeps the maximum below noOfBins, so no clamp is needed. With min 0, max 9
			// and 5 bins, range is 10 and the value 9 goes to bin (int)(9/10.0*5) = 4.
			final int range = binMinmax[1] - binMinmax[0] + 1;
			final int[] actualData = (int[]) data;

			for (int i = 0; i < actualData.length; i++)
				bin[(int) ((double) (actualData[i] - binMinmax[0]) / range * noOfBins)]++;
			// No bin can hold more values than the array has, so the array length is a safe
			// starting point for the smallest-count search below.
			minFreq = actualData.length;
			
			histoData.setBinMinmax(binMinmax);
		}


		if (data instanceof double[])
		{
			final double[] binMinmax = new double[2];
			binMinmax[0] = ((double[]) minMax)[0];
			binMinmax[1] = ((double[]) minMax)[1];

			// Unlike the integer branches, the double range has no +1, so the maximum maps to
			// exactly noOfBins and is clamped into the last bin. With min 0.0, max 1.0 and 4 bins,
			// 1.0 maps to 4 and is counted in bin 3. If every value is equal the range is zero,
			// 0/0 is NaN, and the cast to int puts every value in bin 0.
			final double range = binMinmax[1] - binMinmax[0];
			final double[] values = (double[]) data;

			for (int i = 0; i < values.length; i++)
				bin[Math.min((int) ((values[i] - binMinmax[0]) / range * noOfBins), noOfBins - 1)]++;
			minFreq = values.length;

			histoData.setBinMinmax(binMinmax);
		}


		if (data instanceof short[])
		{
			final short[] binMinmax = new short[2];
			binMinmax[0] = ((short[]) minMax)[0];
			binMinmax[1] = ((short[]) minMax)[1];

			// Short operands are promoted to int before subtracting, so the range is computed in
			// int and does not wrap at the short limits.
			final int range = binMinmax[1] - binMinmax[0] + 1;
			final short[] values = (short[]) data;

			for (int i = 0; i < values.length; i++)
				bin[(int) ((double) (values[i] - binMinmax[0]) / range * noOfBins)]++;
			minFreq = values.length;

			histoData.setBinMinmax(binMinmax);
		}

		if (data instanceof long[])
		{
			final long[] binMinmax = new long[2];
			binMinmax[0] = ((long[]) minMax)[0];
			binMinmax[1] = ((long[]) minMax)[1];

			// The difference is converted to double before the division, so the bin index is the
			// value's fraction of the range scaled by noOfBins, as in the int branch.
			final long range = binMinmax[1] - binMinmax[0] + 1;
			final long[] values = (long[]) data;

			for (int i = 0; i < values.length; i++)
				bin[(int) ((double) (values[i] - binMinmax[0]) / range * noOfBins)]++;
			minFreq = values.length;

			histoData.setBinMinmax(binMinmax);
		}

		//get minMax for count
		for (int i = 0; i < noOfBins; i++)
		{
			// maxFreq starts at 0 and minFreq at the data length, so one pass over the bins brings
			// both to the true extremes. For example, bins {3, 0, 5} give freq {0, 5}.
			if (bin[i] > maxFreq)
				maxFreq = bin[i];
			if (bin[i] < minFreq)
				minFreq = bin[i];
		}

		freq[0] = minFreq;
		freq[1] = maxFreq;
		histoData.setFrequency(bin);
		histoData.setFreqMinmax(freq);

		return histoData;
	}

	/**
	 * Out-parameter form for int data: the caller supplies bin (length at least noOfBins),
	 * binMinmax and freq, and this method fills them in place. bin is only incremented, never
	 * cleared, so it must start at zero or the new counts add onto earlier ones. Null data prints
	 * a message and returns without touching the outputs.
	 */
	public static void computeHistogram(final int[] data, final int noOfBins, final int[] bin, final int[] binMinmax, final int[] freq)
	{
		if (data == null)
		{
			System.out.println("data = null");
			return;
		}

		final int[] minMax = getMinMax(data);
		if (minMax == null)
		{
			System.out.println("bin minmax= null");
			return;
		}

		binMinmax[0] = minMax[0];
		binMinmax[1] = minMax[1];
		
		// The same +1 as in the Object form keeps the maximum value inside the last bin.
		int range = binMinmax[1] - binMinmax[0] + 1;
		for (int i = 0; i < data.length; i++)
			bin[(int) ((double) (data[i] - binMinmax[0]) / range * noOfBins)]++;

		//get minMax for count
		int maxFreq = 0;
		// No bin can exceed the total count, so this starting value can only fall during the scan.
		int minFreq = data.length;
		
		for (int i = 0; i < noOfBins; i++)
		{
			if (bin[i] > maxFreq)
				maxFreq = bin[i];
			if (bin[i] < minFreq)
				minFreq = bin[i];
		}

		freq[0] = minFreq;
		freq[1] = maxFreq;

	}

	/**
	 * Returns the {min, max} pair with the minimum pushed down by factor percent of the span and
	 * the maximum unchanged. For example, min 10, max 110 and factor 20 give {-10, 110}. Any other
	 * type gives null.
	 */
	public static Object getMinMax(Object data, int factor)
	{
		if (data instanceof int[])
		{
			int[] minMax = getMinMax((int[]) data);
			// The factor becomes a double fraction before multiplying, because integer division
			// factor/100 would be 0 for any factor under 100.
			minMax[0] = minMax[0] - (int)((minMax[1] - minMax[0])*((double)factor/100.0D));
			return minMax;
		}

		if (data instanceof double[])
		{
			double[] minMax = getMinMax((double[]) data);
			minMax[0] = minMax[0] - ((minMax[1] - minMax[0])*(factor/100.0D));
			return minMax;
		}

		if (data instanceof short[])
		{
			short[] minMax = getMinMax((short[]) data);
			// Arithmetic on shorts yields int or double, so the result is narrowed back to short
			// before it is stored.
			minMax[0] = (short)(minMax[0] - (short)((minMax[1] - minMax[0])*(factor/100.0D)));
			return minMax;
		}

		if (data instanceof long[])
		{
			long[] minMax = getMinMax((long[]) data);
			minMax[0] = minMax[0] - (long)((minMax[1] - minMax[0])*(factor/100.0D));
			return minMax;
		}

		return null;
	}


	/**
	 * Dispatches to the typed overload. instanceof is false for null, so null input falls through
	 * to null just like an unsupported type.
	 */
	public static Object getMinMax(final Object data)
	{
		if (data instanceof int[])
			return getMinMax((int[]) data);

		if (data instanceof double[])	
			return getMinMax((double[]) data);

		if (data instanceof short[])
			return getMinMax((short[]) data);

		if (data instanceof long[])	
			return getMinMax((long[]) data);

		return null;
	}

	/**
	 * Merges the {min, max} pairs of several arrays into one pair. The element type is chosen from
	 * the first array and every element is cast to that type, so an array mixing types throws
	 * ClassCastException. Each branch starts from its type's extreme values so that the first real
	 * pair replaces them.
	 */
	public static Object getMinMax(final Object[] data)
	{
		if (data==null)
			return null;
		
		final int noOfArrays = data.length;
		
		if (data[0] instanceof int[])
		{
			final int[] minMax = new int[2];
			minMax[0] = Integer.MAX_VALUE;
			minMax[1] = Integer.MIN_VALUE;
			for (int i = 0; i < noOfArrays; i++)
			{
				final int[] temp = getMinMax((int[]) data[i]);
				if (minMax[0] > temp[0])
					minMax[0] = temp[0];
				if (minMax[1] < temp[1])
					minMax[1] = temp[1];
			}
			return minMax;
		}
		
		if (data[0] instanceof double[])
		{
			double[] minMax = new double[2];
			minMax[0] = Double.MAX_VALUE;
			minMax[1] = -Double.MAX_VALUE;
			for (int i = 0; i < noOfArrays; i++)
			{
				double[] temp = getMinMax((double[]) data[i]);
				if (minMax[0] > temp[0])
					minMax[0] = temp[0];
				if (minMax[1] < temp[1])
					minMax[1] = temp[1];
			}
			return minMax;
		}
		
		if (data[0] instanceof short[])
		{
			final short[] minMax = new short[2];
			minMax[0] = Short.MAX_VALUE;
			minMax[1] = Short.MIN_VALUE;
			for (int i = 0; i < noOfArrays; i++)
			{
				final short[] temp = getMinMax((short[])data[i]);
				if (minMax[0] > temp[0])
					minMax[0] = temp[0];
				if (minMax[1] < temp[1])
					minMax[1] = temp[1];
			}
			return minMax;
		}
		
		if (data[0] instanceof long[])
		{
			final long[] minMax = new long[2];
			minMax[0] = Long.MAX_VALUE;
			minMax[1] = Long.MIN_VALUE;
			for (int i = 0; i < noOfArrays; i++)
			{
				final long[] temp = getMinMax((long[])data[i]);
				if (minMax[0] > temp[0])
					minMax[0] = temp[0];
				if (minMax[1] < temp[1])
					minMax[1] = temp[1];
			}
			return minMax;
		}
		
		return null;
	}
	
	/**
	 * Double counterpart of the int out-parameter method; it fills bin, binMinmax and freq in
	 * place. data must be non-null, because the typed getMinMax reads data.length. As in the
	 * Object form, the top value is clamped into the last bin.
	 */
	public static void computeHistogram(final double[] data, final int noOfBins, final int[] bin, final double[] binMinmax, final int[] freq)
	{
		final double[] minMax = getMinMax(data);
		binMinmax[0] = minMax[0];
		binMinmax[1] = minMax[1];

		double range = binMinmax[1] - binMinmax[0];
		for (int i = 0; i < data.length; i++)
			bin[Math.min((int)((data[i] - binMinmax[0])/range*noOfBins), noOfBins - 1)]++;

		//get minMax for count
		int maxFreq = 0;
		int minFreq = data.length;
		for (int i = 0; i < noOfBins; i++)
		{
			if (bin[i] > maxFreq)
				maxFreq = bin[i];
			if (bin[i] < minFreq)
				minFreq = bin[i];
		}

		freq[0] = minFreq;
		freq[1] = maxFreq;
	}


	/**
	 * Tracks both ends in a single pass. An empty array leaves the starting values in place,
	 * giving {Integer.MAX_VALUE, Integer.MIN_VALUE}, so min is above max.
	 */
	public static int[] getMinMax(final int[] data)
	{
		final int[] minMax = new int[2];
		minMax[0] = Integer.MAX_VALUE;
		minMax[1] = Integer.MIN_VALUE;

		for (int i = 0; i < data.length; i++)
		{
			if (data[i] > minMax[1])
				minMax[1] = data[i];
			if (data[i] < minMax[0])
				minMax[0] = data[i];
		}

		return minMax;
	}

	public static double[] getMinMax(final double[] data)
	{
		final double[] minMax = new double[2];
		minMax[0] = Double.MAX_VALUE;
		// -Double.MAX_VALUE is the lowest finite starting point; Double.MIN_VALUE would not work
		// because it is the smallest positive double. Any comparison with NaN is false, so NaN
		// elements never change the pair.
		minMax[1] = -Double.MAX_VALUE;	
		for (int i = 0; i < data.length; i++)
		{
			if (data[i] > minMax[1])
				minMax[1] = data[i];
			if (data[i] < minMax[0])
				minMax[0] = data[i];
		}

		return minMax;
	}

	/**
	 * Each comparison promotes both sides to int, but every stored value comes from data itself,
	 * so it always fits in a short.
	 */
	public static short[] getMinMax(final short[] data)
	{
		final short[] minMax = new short[2];
		minMax[0] = Short.MAX_VALUE;
		minMax[1] = Short.MIN_VALUE;

		for (int i = 0; i < data.length; i++)
		{
			if (data[i] > minMax[1])
				minMax[1] = data[i];
			if (data[i] < minMax[0])
				minMax[0] = data[i];
		}

		return minMax;
	}

	public static long[] getMinMax(final long[] data)
	{
		final long[] minMax = new long[2];
		minMax[0] = Long.MAX_VALUE;
		minMax[1] = Long.MIN_VALUE;
		for (int i = 0; i < data.length; i++)
		{
			if (data[i] > minMax[1])
				minMax[1] = data[i];
			if (data[i] < minMax[0])
				minMax[0] = data[i];
		}

		return minMax;
	}

	/**
	 * Converts packed 0xRRGGBB pixels to one grey level each by a weighted sum of red, green and
	 * blue. The masks drop bits above 23, so any alpha byte is ignored. For 0xFF0000 the result is
	 * (int)(255*0.212671) = 54. Null input gives null.
	 */
	public static int[] colorToIntensity(final int data[])
	{
		if (null == data)
			return null;

		final int[] average = new int[data.length];

		for (int i = 0; i < data.length; i++)
			average[i] = (int) (((data[i] & 0xFF0000) >> 16) * 0.212671D + ((data[i] & 0x00FF00) >> 8) * 0.715160D + (data[i] & 0x0000FF) * 0.071169D);

		return average;
	}

	/**
	 * Renders each element with the matching toString. A String[] comes back as the same array
	 * object, while null and other types give null.
	 */
	public static String[] toString(final Object data)
	{
		if (null == data)
			return null;

		if (data instanceof int[])
		{
			final int[] ibuffer = (int[]) data;
			final int length = ibuffer.length;
			final String[] temp = new String[length];
			for (int i = 0; i < length; i++)
				temp[i] = Integer.toString(ibuffer[i]);
			return temp;
		}

		if (data instanceof double[])
		{
			final double[] dbuffer = (double[]) data;
			final int length = dbuffer.length;
			final String[] temp = new String[length];
			for (int i = 0; i < length; i++)
				temp[i] = Double.toString(dbuffer[i]);
			return temp;
		}

		if (data instanceof short[])
		{
			final short[] sbuffer = (short[]) data;
			final int length = sbuffer.length;
			final String[] temp = new String[length];
			for (int i = 0; i < length; i++)
				temp[i] = Short.toString(sbuffer[i]);
			return temp;
		}

		if (data instanceof long[])
		{
			final long[] lbuffer = (long[]) data;
			final int length = lbuffer.length;
			final String[] temp = new String[length];
			for (int i = 0; i < length; i++)
				temp[i] = Long.toString(lbuffer[i]);
			return temp;
		}

		if (data instanceof String[])
			return (String[]) data;

		return null;
	}

	/**
	 * Expects a {min, max} pair as built by getMinMax and returns the max entry as text. An array
	 * shorter than two throws ArrayIndexOutOfBoundsException.
	 */
	public static String maxString(final Object data)
	{
		if (null == data)
			return null;

		if (data instanceof int[])
			return Integer.toString(((int[]) data)[1]);

		if (data instanceof double[])
			return Double.toString(((double[]) data)[1]);
		
		if (data instanceof short[])
			return Short.toString(((short[]) data)[1]);

		if (data instanceof long[])
			return Long.toString(((long[]) data)[1]);


		return null;
	}

	/**
	 * Gives the text of the pair's minimum plus length. For int {10, 50} with length 12.7 the
	 * result is "22", because length is truncated toward zero before adding. Double results are
	 * rounded to two decimals by trunc.
	 */
	public static String getInBetString(final Object data, final double length)
	{
		if (null == data)
			return null;

		if (data instanceof int[])
			return Integer.toString(((int[]) data)[0] + (int)length);

		if (data instanceof double[])
			return Double.toString(trunc(((double[]) data)[0] + length));

		// A short plus an int is an int, hence Integer.toString here.
		if (data instanceof short[])
			return Integer.toString(((short[]) data)[0] + (int)length);

		if (data instanceof long[])
			return Long.toString(((long[]) data)[0] + (long)length);

		return null;
	}

	/**
	 * Span max - min of a {min, max} pair. Null and unhandled types give 1 rather than 0.
	 */
	public static double getRange(final Object data)
	{
		if (null == data)
			return 1;

		if (data instanceof int[])
			return ((int[]) data)[1] - ((int[]) data)[0];

		if (data instanceof double[])
			return ((double[]) data)[1] - ((double[]) data)[0];

		if (data instanceof short[])
			return ((short[]) data)[1] - ((short[]) data)[0];

		if (data instanceof long[])
			return ((long[]) data)[1] - ((long[]) data)[0];

		return 1;
	}

	/**
	 * Rounds to two decimal places: 3.14159 becomes 314.159, rounds to 314, then becomes 3.14.
	 * Math.round returns a long, and dividing by 100.0D turns it back into a double.
	 */
	public static double trunc(final double data)
	{
		return Math.round(data*100)/100.0D;
	}

	/**
	 * Element count of a one-dimensional array. Unlike most methods here it also accepts float[].
	 * Null and other types give 0.
	 */
	public static int getLength(final Object data)
	{
		if (null == data)
			return 0;

		if (data instanceof int[])
			return ((int[]) data).length;

		if (data instanceof double[])
			return ((double[]) data).length;

		if (data instanceof float[])
			return ((float[]) data).length;

		if (data instanceof short[])
			return ((short[]) data).length;

		if (data instanceof long[])
			return ((long[]) data).length;

		return 0;
	}

	/**
	 * Returns {rows, columns} of a 2-D array. The column count is read from row 0 only, so rows of
	 * differing length go unnoticed.
	 */
	public static int[] getArrayDimension(final Object data)
	{
		if (null == data)
			return null;

		int[] dimension = new int[2];

		if (data instanceof int[][])
		{
			int[][] temp = (int[][]) data;
			dimension[0] = temp.length;
			dimension[1] = temp[0].length;
			return dimension;
		}

		if (data instanceof double[][])
		{
			double[][] temp = (double[][]) data;
			dimension[0] = temp.length;
			dimension[1] = temp[0].length;
			return dimension;
		}

		if (data instanceof float[][])
		{
			float[][] temp = (float[][]) data;
			dimension[0] = temp.length;
			dimension[1] = temp[0].length;
			return dimension;
		}

		if (data instanceof short[][])
		{
			short[][] temp = (short[][]) data;
			dimension[0] = temp.length;
			dimension[1] = temp[0].length;
			return dimension;
		}

		if (data instanceof long[][])
		{
			long[][] temp = (long[][]) data;
			dimension[0] = temp.length;
			dimension[1] = temp[0].length;
			return dimension;
		}

		return null;
	}
	
	/**
	 * Copies a 2-D array into a new double[][] sized from the row count and the length of row 0. A
	 * double[][] input is returned as the same array, not a copy, so writing to the result changes
	 * the input.
	 */
	public static double[][] convertToDouble(final Object data) {
		
		if (null == data)
			return null;
		
		double[][] result = null;
		
		if (data instanceof String[][]) {
			int row, col;
			String[][] temp = (String[][])data;
			row = temp.length;
			col = temp[0].length;
			result = new double[row][col];
			for (int i=0; i < row; i++) {
				for (int j=0; j < col; j++)
					try {
						// A cell that fails to parse, including a null cell, is swallowed by the
						// empty catch and keeps 0.0, the default value of a new double array.
						// Double.valueOf ignores leading and trailing whitespace and accepts forms
						// such as "1e3".
						result[i][j] = (Double.valueOf(temp[i][j])).doubleValue();
					}
					catch (Exception e){};
			}
			
			return result;
		}
		
		if (data instanceof int[][]) {
			int[][] iArray = (int [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new double[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = iArray[i][j];
			return result;
		}
		
		if (data instanceof double [][])
			return (double [][])data;
		
		if (data instanceof float [][]) {
			float [][] iArray = (float [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new double[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = iArray[i][j];
			return result;
		}
		
		if (data instanceof short [][]) {
			short [][] iArray = (short [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new double[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = iArray[i][j];
			return result;
		}
		
		if (data instanceof long [][]) {
			long [][] iArray = (long [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new double[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = iArray[i][j];
			return result;
		}
		
		return null;
	}
	
	/**
	 * Text counterpart of convertToDouble for numeric 2-D arrays, again sized from row 0.
	 * String[][] input is not handled and gives null.
	 */
	public static String[][] convertToString(final Object data) {
		
		if (null == data)
			return null;
		
		String[][] result = null;
	
		if (data instanceof int [][]) {
			int[][] iArray = (int [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new String[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = Integer.toString(iArray[i][j]);
			return result;
		}
		
		if (data instanceof double [][]) {
			double[][] iArray = (double [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new String[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = Double.toString(iArray[i][j]);
			return result;
		}
		
		if (data instanceof float [][]) {
			float[][] iArray = (float [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new String[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = Float.toString(iArray[i][j]);
			return result;
		}
		
		if (data instanceof short [][]) {
			short[][] iArray = (short [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new String[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = Short.toString(iArray[i][j]);
			return result;
		}
		
		if (data instanceof long [][]) {
			long[][] iArray = (long [][])data;
			int row = iArray.length;
			int col = iArray[0].length;
			result = new String[row][col];
			
			for (int i=0; i < row; i++)
				for (int j=0; j < col; j++)
					result[i][j] = Long.toString(iArray[i][j]);
			return result;
		}
		
		return null;
	}

	/**
	 * Scales the distance of data[index] from data1[0] and truncates toward zero. For example,
	 * data[index] 50, data1[0] 10 and scale 2.5 give 100. data1 is cast to the same array type as
	 * data. Null arrays, a negative index or a non-positive scale give 0.
	 */
	public static int getDiff(Object data, Object data1, int index, double scaleFactor)
	{
		if (null == data || null == data1 || index < 0 || scaleFactor <=0)
			return 0;
		
		if (data instanceof int[])
			return (int)((((int[]) data)[index] - ((int[]) data1)[0]) * scaleFactor);
		
		if (data instanceof double[])
			return (int)((((double[]) data)[index] - ((double[]) data1)[0])*scaleFactor);
		
		if (data instanceof short[])
			return (int)((((short[]) data)[index] - ((short[]) data1)[0])*scaleFactor);
		
		if (data instanceof long[])
			return (int)((((long[]) data)[index] - ((long[]) data1)[0])*scaleFactor);

		return 0;
	}
	
	/**
	 * Turns values into whole-degree pie-slice angles in proportion to each value's share of the
	 * total. It then hands out the degrees lost to truncation one at a time from index 0, so the
	 * angles add to 360. Seven equal values give 51 each for a sum of 357, so the first three
	 * become 52.
	 */
	public static int[] getDegrees(Object data)
	{
		if (null == data)
			return null;
		
		if (data instanceof int[]) {
			int len = ((int[])data).length;
			int [] degrees = new int[len];
			int sum = 0;
			
			for (int i=0; i < len; i++)
				sum += ((int[])data)[i];
			
			for (int i=0; i < len; i++)
				degrees[i] = (int)(((int[])data)[i] * 360.0 / sum);
			
			sum = 0;
			// All slices added upto 360.0
			for (int i=0; i < len; i++)
				sum += degrees[i];
			int extra = 360 - sum; 
			
			// The modulo wrap keeps j inside the array when extra is not smaller than len. That
			// happens when every value is 0: 0*360.0/0 is NaN, which casts to 0, so all 360
			// degrees are dealt out round-robin.
			int j = 0;
			if (extra > 0) {
				for (int i=0; i < extra; i++) {
					degrees[j++]++;
					j = j%len;
				}
			}
			
			return degrees;
		}
		
		if (data instanceof double[])
		{
			int len = ((double[])data).length;
			int [] degrees = new int[len];
			// The double branch sums in double, so a fractional total is divided exactly; the
			// later integer sum of degrees is cast back to int to compute extra.
			double sum = 0;
			
			for (int i=0; i < len; i++)
				sum += ((double[])data)[i];
			
			for (int i=0; i < len; i++)
				degrees[i] = (int)(((double[])data)[i] * 360.0 / sum);
			
			sum = 0;
			// All slices added upto 360.0
			for (int i=0; i < len; i++)
				sum += degrees[i];
			int extra = 360 - (int)sum; 
			
			int j = 0;
			if (extra > 0) {
				for (int i=0; i < extra; i++) {
					degrees[j++]++;
					j = j%len;
				}
			}
			
			return degrees;
		}
		
		if (data instanceof short[])
		{
			int len = ((short[])data).length;
			int [] degrees = new int[len];
			int sum = 0;
			
			for (int i=0; i < len; i++)
				sum += ((short[])data)[i];
			
			for (int i=0; i < len; i++)
				degrees[i] = (int)(((short[])data)[i] * 360.0 / sum);
			
			sum = 0;
			// All slices added upto 360.0
			for (int i=0; i < len; i++)
				sum += degrees[i];
			int extra = 360 - sum; 
			
			int j = 0;
			if (extra > 0) {
				for (int i=0; i < extra; i++) {
					degrees[j++]++;
					j = j%len;
				}
			}
			
			return degrees;
		}
		
		if (data instanceof long[])
		{
			int len = ((long[])data).length;
			int [] degrees = new int[len];
			// Sums in long so large totals do not wrap. 360 - sum is computed in long and then
			// narrowed, which is safe because the degree total stays near 360.
			long sum = 0;
			
			for (int i=0; i < len; i++)
				sum += ((long[])data)[i];
			
			for (int i=0; i < len; i++)
				degrees[i] = (int)(((long[])data)[i] * 360.0 / sum);
			
			sum = 0;
			// All slices added upto 360.0
			for (int i=0; i < len; i++)
				sum += degrees[i];
			int extra = (int)(360 - sum); 
			
			int j = 0;
			if (extra > 0) {
				for (int i=0; i < extra; i++) {
					degrees[j++]++;
					j = j%len;
				}
			}
			
			return degrees;
		}	
		
		return null;
	}
	
}
