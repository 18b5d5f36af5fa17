package com.bridadex.util;

import java.awt.image.BufferedImage;
import java.beans.beancontext.BeanContextServiceProvider;
import java.beans.beancontext.BeanContextServices;
import java.util.Collections;
import java.util.Iterator;

import vis.beans.plotter.PieChart;

/**
 * A bean context service that saves the image given as the service
 * selector as a JPEG file, chosen in a file dialog. The service it returns
 * is the file name, null when the dialog was cancelled.
 */
public class SaveAsJPEGService implements BeanContextServiceProvider
{
    public Object getService( BeanContextServices bcs,Object requestor,Class serviceClass,Object serviceSelector )
    {
        return PieChart.saveAsJPEG( ( BufferedImage )serviceSelector );
    }

    public void releaseService( BeanContextServices bcs,Object requestor,Object service )
    {
    }

    /**
     *  Any image is a selector, so there is no list of them
     *
     */
    public Iterator getCurrentServiceSelectors( BeanContextServices bcs,Class serviceClass )
    {
        return Collections.emptyList( ).iterator( );
    }
}
