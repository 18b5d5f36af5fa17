package com.bridadex.listselect;

import javax.swing.table.AbstractTableModel;

/**
 *  The model of the browser's file table: its rows are the browser's current
 *  fileInfoList (name, size, date), none while that is null
 *
 */
class FileInfoTableModel extends AbstractTableModel
{
    protected JarBrowser browser;
    FileInfoTableModel( JarBrowser browser )
    {
        this.browser = browser;
    }
    public int getColumnCount( )
    {
        return browser.columnNames.length;
    }
    public String getColumnName( int column )
    {
        return browser.columnNames[column];
    }
    public int getRowCount( )
    {
        return ( browser.fileInfoList == null ) ? 0 : browser.fileInfoList.length;
    }
    public Object getValueAt( int row,int column )
    {
        return browser.fileInfoList[row][column];
    }
}
