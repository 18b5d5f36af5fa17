package vis.beans.plotter;

import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.beancontext.BeanContextServicesSupport;

import javax.swing.JFrame;

import com.bridadex.util.SaveAsJPEGService;

import vis.beans.events.PlotEvent;

/**
 * Stands in for the bean builder that hosts the plot beans, doing its part
 * and no more: a bean context offering SaveAsJPEGService holds a PieChart, a
 * MultiXYPlot and a MultiHistogram, shown in one frame and fed PlotEvents
 * made from the label=value arguments, such as Jan=250 Feb=400 Mar=700.
 */
public class PlotBeansExample
{
  public static void main(final String[] args)
  {
    final String[] labels = new String[args.length];
    final int[] values = new int[args.length];
    for (int i = 0; i < args.length; i++) {
      int eq = args[i].indexOf('=');
      labels[i] = args[i].substring(0, eq);
      values[i] = Integer.parseInt(args[i].substring(eq + 1).trim());
    }
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        BeanContextServicesSupport context = new BeanContextServicesSupport();
        context.addService(SaveAsJPEGService.class, new SaveAsJPEGService());
        PieChart pie = new PieChart();
        MultiXYPlot xyPlot = new MultiXYPlot();
        MultiHistogram histogram = new MultiHistogram();
        JFrame frame = new JFrame("Plot Beans");
        frame.getContentPane().setLayout(new GridLayout(1, 3));
        context.add(pie);
        context.add(xyPlot);
        context.add(histogram);
        frame.getContentPane().add(pie);
        frame.getContentPane().add(xyPlot);
        frame.getContentPane().add(histogram);
        frame.addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            System.exit(0);
          }
        });
        frame.setSize(960, 340);
        frame.setVisible(true);
        pie.plotPieChart(new PlotEvent(context, labels, values));
        xyPlot.plotXYGraph(new PlotEvent(context, values));
        histogram.plotHistogram(new PlotEvent(context, values));
      }
    });
  }
}
