package vis.beans.plotter;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import vis.beans.events.PlotEvent;
import vis.util.Util;

/**
 * XY plot that can hold several graphs at once. The x and y values of every
 * added graph are kept together in the allXY vector.
 */
public class MultiXYPlot extends PlotViewport
{
	protected Vector allXY = new Vector ();
	protected Vector allY = new Vector ();
	public boolean enablePaintGraph = false;
  static Class multiXYPlotCustomizerClass;

  public MultiXYPlot()
  {
    super();
		this.numXTicks = 6;
		this.numYTicks = 4;
		this.numSmallXTicks = 3;
		this.numSmallYTicks = 3;
    setCustomizerClass(
        multiXYPlotCustomizerClass == null
        ?
        (multiXYPlotCustomizerClass=loadClass("vis.beans.plotter.MultiXYPlotCustomizer"))
        :
        multiXYPlotCustomizerClass);

	}

	/**
	 *The method to be called by the event sender.  String x values are
	 *replaced by their indices.
	 */
	public void plotXYGraph( PlotEvent e )
	{
  	this.y = e.getYValues();
		Object xObjP = e.getXValues();
		if ( xObjP instanceof java.lang.String[] )
		{
			int len = ((String[])xObjP).length;
			int[] x1 = new int[len];
			for (int i = 0; i < len; i++)
				x1[i] = i;
			x = x1;
		}
		else
			x = xObjP;

		//call post operation
		drawPlot( x, y );
	}

	/**
	 *Saves a graph in memory and updates the min/max values over all saved
	 *graphs.
	 */
	public void addGraph( Object xObj, Object yObj )
	{
		if ( ( xObj == null ) || ( yObj == null ) )
			return;

		if ( graphNum > maxGraphs )
		{
			System.out.println( "Exceeds max number of graphs" );
			return;
		}

		Object obj[] = new Object[ 2 ];
		obj[ 0 ] = xObj;
		obj[ 1 ] = yObj;
		allXY.addElement( obj );
		int size = allXY.size();

	/** update min'max array */
		Enumeration e = allXY.elements();
		Object oX[] = new Object[ size ];
		Object oY[] = new Object[ size ];
		int pos = 0;
		int tpos = 0;
		while( e.hasMoreElements() )
		{
			obj =  ( Object[] )( e.nextElement() );
			xObj = obj[ 0 ];
			yObj = obj[ 1 ];
			if ( ( xObj == null ) || ( yObj == null ) )
				continue;
			oX[ pos++ ] = Util.getMinMax( xObj );
			oY[ tpos++ ] = Util.getMinMax( yObj );
		}

	xMinmaxObj = Util.getMinMax( oX );
	yMinmaxObj = Util.getMinMax( oY );

	enablePaintGraph = true;  //getting ready for paint
	enableDraw = true; 
	graphNum++;
	}

	/**
	 * Paints the previous graphs.  User has to call addGraph to save
	 * the graph in memory.
	 */
	public void paintGraphs()
	{
    if ( enablePaintGraph == false)
      return;

		Enumeration allEn = allXY.elements();
		int graphIndex = 0;
		while( allEn.hasMoreElements() )
		{
			Object[] obj = ( Object[] )allEn.nextElement();
			Object xObj = obj[ 0 ];
			Object yObj = obj[ 1 ];

				if ( ( xObj == null ) || ( yObj == null ) )
					continue;

        int size = Util.getLength( xObj);
				int prevX = orig.x + Util.getDiff( xObj, xMinmaxObj, 0, xScale );
				int prevY = orig.y - Util.getDiff( yObj, yMinmaxObj, 0, yScale );

				int i;
				for ( i = 0; i < size; i++ )
				{
					int deltaX =
							Util.getDiff ( xObj, xMinmaxObj, i, xScale );
					int x = orig.x + deltaX;

					int deltaY =
							Util.getDiff ( yObj, yMinmaxObj, i, yScale );
					int y = orig.y - deltaY ;  //the axis is reversed

					offScrGc.setColor(  getGraphColors( graphIndex ) );
					offScrGc.drawLine( x, y, prevX, prevY );

					offScrGc.setColor( Color.green );
					offScrGc.drawOval( x-2, y-2, 4, 4 );
							
					prevX = x;
					prevY = y;
				}

			graphIndex++;
		} //while

		  //paint the legend if enable legendOn
		  if( legendOn )
  			drawLegends( );

			/** then repaint the component */
			repaint();

	}

	/**
	 *Resets the viewport and forgets all saved graphs.
	 */
	public void resetPlotViewport()
	{
		super.resetPlotViewport();
		graphNum = 0;
		allXY = new Vector ();
		allY = new Vector ();
	}

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new java.lang.NoClassDefFoundError( e.getMessage() );
    }
  }
}
