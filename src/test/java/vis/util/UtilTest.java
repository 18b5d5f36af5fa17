/*
 * Checks Util's histogram, min-max, range, pie-degree and conversion helpers against small fixed
 * inputs with hand-worked expectations. Each test calls static methods directly, so no state is
 * shared and call order does not matter.
 */
package vis.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilTest
{
	@Test
	public void computeHistogramCountsIntAndDoubleData()
	{
		// The range 1..9 is split into three bins; 1, 2, 2 and 3 land in the first bin, and 9
		// lands in the last.
		HistoData ints = Util.computeHistogram(new int[] {1, 2, 2, 3, 9}, 3);
		assertArrayEquals(new int[] {4, 0, 1}, ints.getFrequency());
		assertArrayEquals(new int[] {1, 9}, (int[]) ints.getBinMinmax());
		assertArrayEquals(new int[] {0, 4}, ints.getFreqMinmax());

		// doubles spread over the bins of their own range, the largest in the last bin
		HistoData doubles = Util.computeHistogram(new double[] {0.0, 0.1, 0.6, 0.9, 1.0}, 2);
		assertArrayEquals(new int[] {2, 3}, doubles.getFrequency());
		assertArrayEquals(new double[] {0.0, 1.0}, (double[]) doubles.getBinMinmax(), 0.0);
		assertArrayEquals(new int[] {2, 3}, doubles.getFreqMinmax());
		int[] bin = new int[2];
		// This overload writes the counts into the caller's array instead of returning HistoData.
		Util.computeHistogram(new double[] {0.0, 0.1, 0.6, 0.9, 1.0}, 2, bin, new double[2], new int[2]);
		assertArrayEquals(new int[] {2, 3}, bin);

		// shorts whose spread is beyond the short range
		HistoData shorts = Util.computeHistogram(new short[] {-20000, 0, 20000}, 2);
		// The spread of 40000 passes the short maximum of 32767; -20000 and 0 count in the first
		// bin.
		assertArrayEquals(new int[] {2, 1}, shorts.getFrequency());

		// Null data or zero bins give null rather than an empty histogram.
		assertNull(Util.computeHistogram(null, 3));
		assertNull(Util.computeHistogram(new int[] {1}, 0));
	}

	@Test
	public void rangesDegreesAndConversions()
	{
		assertArrayEquals(new int[] {1, 5}, (int[]) Util.getMinMax(new Object[] {new int[] {3, 5}, new int[] {1, 4}}));
		assertArrayEquals(new long[] {-2, 7}, (long[]) Util.getMinMax(new long[] {7, -2, 0}));
		// The second argument lowers the minimum from 2 to -4, while the maximum stays 8.
		assertArrayEquals(new int[] {-4, 8}, (int[]) Util.getMinMax(new int[] {8, 2}, 100));
		assertEquals(4.0, Util.getRange(new int[] {1, 5}), 0.0);
		assertEquals(1.0, Util.getRange(null), 0.0);
		assertEquals(10, Util.getDiff(new int[] {2, 6}, new int[] {1, 5}, 1, 2.0));
		// Each value's share of the sum 7 becomes degrees, and the three results total 360.
		assertArrayEquals(new int[] {52, 103, 205}, Util.getDegrees(new int[] {1, 2, 4}));
		assertArrayEquals(new int[] {90, 270}, Util.getDegrees(new double[] {0.5, 1.5}));
		assertArrayEquals(new int[] {144, 144, 72}, Util.getDegrees(new short[] {20000, 20000, 10000}));
		assertArrayEquals(new String[] {"1.5", "2.0"}, Util.toString(new double[] {1.5, 2}));
		assertEquals("9", Util.maxString(new int[] {1, 9}));
		// 1.25 plus the offset 2.25 gives 3.5.
		assertEquals("3.5", Util.getInBetString(new double[] {1.25, 9}, 2.25));
		assertEquals(3, Util.getLength(new short[3]));
		assertArrayEquals(new double[] {1, 2}, Util.convertToDouble(new int[][] {{1, 2}})[0], 0.0);
		// decimals keep their fraction; a cell that is no number reads 0 and the rest of its row stays
		assertArrayEquals(new double[] {1.5, 0, 2.25},
		                  Util.convertToDouble(new String[][] {{"1.5", "x", "2.25"}})[0], 0.0);
	}
}
