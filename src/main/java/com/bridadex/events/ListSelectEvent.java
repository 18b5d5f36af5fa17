package com.bridadex.events;

import java.util.EventObject;

/**
 *  The entries chosen in a jar or zip file: the file's path, the directory
 *  the names stand in (the prefix of their entry names, empty at the root)
 *  and the names
 *
 */
public class ListSelectEvent extends EventObject
{
    protected String jarFile;
    protected String directory;
    protected String[] selected;
    public ListSelectEvent( Object source,String jarFile,String directory,String[] selected )
    {
        super( source );
        this.jarFile = jarFile;
        this.directory = directory;
        this.selected = selected;
    }
    public String getJarFile( )
    {
        return jarFile;
    }
    public String getDirectory( )
    {
        return directory;
    }
    public String[] getSelected( )
    {
        return selected;
    }
}
