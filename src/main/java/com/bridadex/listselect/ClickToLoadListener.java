package com.bridadex.listselect;

import com.bridadex.events.ListSelectEvent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 *  Loads on a double click: the names of the selected rows go to the
 *  browser's ListSelectListeners with the archive and the current directory
 *
 */
class ClickToLoadListener extends MouseAdapter
{
    protected JarBrowser browser;
    ClickToLoadListener( JarBrowser browser )
    {
        this.browser = browser;
    }
    public void mouseClicked( MouseEvent e )
    {
        if ( e.getClickCount( ) != 2 || browser.fileInfoList == null )
            return;
        int[] rows = ( ( JTable )e.getSource( ) ).getSelectedRows( );
        String[] selected = new String[rows.length];
        for ( int i = 0;i < rows.length;i++ )
            selected[i] = browser.fileInfoList[rows[i]][0];
        browser.fireListSelectEvent( new ListSelectEvent( browser,browser.jarFile,JarBrowser.entryPrefix( browser.curDir ),selected ) );
    }
}
