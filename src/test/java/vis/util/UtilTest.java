package vis.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilTest
{
	@Test
	public void computeHistogramCountsIntAndDoubleData()
	{
		HistoData ints = Util.computeHistogram(new int[] {1, 2, 2, 3, 9}, 3);
		assertArrayEquals(new int[] {4, 0, 1}, ints.getFrequency());
		assertArrayEquals(new int[] {1, 9}, (int[]) ints.getBinMinmax());
		assertArrayEquals(new int[] {0, 4}, ints.getFreqMinmax());

		HistoData doubles = Util.computeHistogram(new double[] {0.0, 0.5, 1.0, 2.0}, 2);
		assertArrayEquals(new int[] {3, 1}, doubles.getFrequency());
		assertArrayEquals(new double[] {0.0, 2.0}, (double[]) doubles.getBinMinmax(), 0.0);
		assertArrayEquals(new int[] {1, 3}, doubles.getFreqMinmax());

		assertNull(Util.computeHistogram(null, 3));
		assertNull(Util.computeHistogram(new int[] {1}, 0));
	}

	@Test
	public void rangesDegreesAndConversions()
	{
		assertArrayEquals(new int[] {1, 5}, (int[]) Util.getMinMax(new Object[] {new int[] {3, 5}, new int[] {1, 4}}));
		assertArrayEquals(new long[] {-2, 7}, (long[]) Util.getMinMax(new long[] {7, -2, 0}));
		assertArrayEquals(new int[] {-4, 8}, (int[]) Util.getMinMax(new int[] {8, 2}, 100));
		assertEquals(4.0, Util.getRange(new int[] {1, 5}), 0.0);
		assertEquals(1.0, Util.getRange(null), 0.0);
		assertEquals(10, Util.getDiff(new int[] {2, 6}, new int[] {1, 5}, 1, 2.0));
		assertArrayEquals(new int[] {52, 103, 205}, Util.getDegrees(new int[] {1, 2, 4}));
		assertArrayEquals(new int[] {90, 270}, Util.getDegrees(new double[] {0.5, 1.5}));
		assertArrayEquals(new String[] {"1.5", "2.0"}, Util.toString(new double[] {1.5, 2}));
		assertEquals("9", Util.maxString(new int[] {1, 9}));
		assertEquals("3.5", Util.getInBetString(new double[] {1.25, 9}, 2.25));
		assertEquals(3, Util.getLength(new short[3]));
		assertArrayEquals(new double[] {1, 2}, Util.convertToDouble(new int[][] {{1, 2}})[0], 0.0);
	}
}
