/*
 * Builds a five-entry zip in a temporary folder and opens it in JarBrowser by posting an action on
 * its path field, as pressing Enter would. The tests then check the directory tree, the file table
 * and its formatted rows, the extension filter, the sort box, the multi-select box and
 * double-click loading. select picks a tree node by name, and row joins the name, size and date of
 * a fileInfoList entry. time and writeZip are static so that JarUtilTest can build archives the
 * same way.
 */
package com.bridadex.listselect;

import static org.junit.Assert.*;

import com.bridadex.events.ListSelectEvent;
import com.bridadex.events.ListSelectListener;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarBrowserTest
{
    /**
     * A fresh folder is made before each test and deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder( );

    /** A one-pixel GIF image */
    static final byte[] GIF = {'G','I','F','8','9','a',1,0,1,0,0,0,0,',',0,0,0,0,1,0,1,0,0,2,2,'D',1,0,';'};
    JarBrowser browser;
    String zip;

    public static long time( int year,int month,int day,int hour,int minute )
    {
        // GregorianCalendar counts months from zero, hence month - 1; month 1 here means January,
        // in the local time zone.
        return new GregorianCalendar( year,month - 1,day,hour,minute ).getTimeInMillis( );
    }

    /** Writes the entries in the given order, each with its date. */
    public static String writeZip( File file,Object[][] entries ) throws Exception
    {
        // Each row is {name, bytes, Long time}; the time() results are boxed to Long in the array
        // literals. No directory entries are written, so directories exist only as prefixes of
        // entry names.
        ZipOutputStream out = new ZipOutputStream( new FileOutputStream( file ) );
        for ( int i = 0;i < entries.length;i++ )
        {
            ZipEntry entry = new ZipEntry( ( String )entries[i][0] );
            // Zip entries keep times to within two seconds, so the whole-minute times used here
            // read back unchanged.
            entry.setTime( ( ( Long )entries[i][2] ).longValue( ) );
            out.putNextEntry( entry );
            out.write( ( byte[] )entries[i][1] );
            out.closeEntry( );
        }
        // Closing writes the zip's central directory; the archive cannot be opened as a zip
        // without it.
        out.close( );
        return file.getPath( );
    }

    @Before
    public void open( ) throws Exception
    {
        // Entries are written out of name order, with dates in no order, so the sorted tables the
        // tests expect cannot come from archive order.
        zip = writeZip( folder.newFile( "t.zip" ),new Object[][] {
            {"a/sub/deep.gif",GIF,time( 2022,3,3,9,0 )},
            {"a/two.txt",new byte[2],time( 2023,6,1,9,30 )},
            {"a/one.gif",GIF,time( 2024,1,5,10,7 )},
            {"top.txt",new byte[3],time( 2021,2,2,8,0 )},
            {"b/three.gif",GIF,time( 2020,1,1,1,0 )}} );
        browser = new JarBrowser( );
        browser.jarField.setText( zip );
        browser.jarField.postActionEvent( );
    }

    /**
     * DefaultMutableTreeNode.toString gives its user object's string; names are joined by spaces.
     */
    String children( DefaultMutableTreeNode node )
    {
        StringBuffer names = new StringBuffer( );
        for ( int i = 0;i < node.getChildCount( );i++ )
            names.append( node.getChildAt( i ) ).append( ' ' );
        return names.toString( ).trim( );
    }

    DefaultMutableTreeNode root( )
    {
        return ( DefaultMutableTreeNode )browser.tree.getModel( ).getRoot( );
    }

    DefaultMutableTreeNode select( String name )
    {
        // With null the root is selected; otherwise the matching node found by the loop.
        DefaultMutableTreeNode node = root( );
        if ( name != null )
            for ( int i = 0;i < node.getChildCount( );i++ )
                if ( node.getChildAt( i ).toString( ).equals( name ) )
                    node = ( DefaultMutableTreeNode )node.getChildAt( i );
        // Setting the selection path fires the tree's selection listeners, which refill the table
        // and the directory field.
        browser.tree.setSelectionPath( new TreePath( node.getPath( ) ) );
        return node;
    }

    String row( int i )
    {
        String[] row = browser.fileInfoList[i];
        return row[0] + " " + row[1] + " " + row[2];
    }

    @Test
    public void openShowsTopDirectoriesAndRootFiles( )
    {
        // Only directories a and b are under the root, and the table lists only top.txt, the one
        // file at root level.
        assertEquals( "a b",children( root( ) ) );
        assertEquals( 1,browser.fileInfoTable.getRowCount( ) );
        assertEquals( "top.txt",browser.fileInfoTable.getValueAt( 0,0 ) );
        // The date reads year/month/day hour:minute AM/PM without zero padding, so 8:00 shows as
        // 8:0 AM.
        assertEquals( "top.txt 3 2021/2/2 8:0 AM",row( 0 ) );
        assertEquals( "/",browser.dirField.getText( ) );
    }

    @Test
    public void navigatingShowsEachDirectoryOnce( )
    {
        DefaultMutableTreeNode a = select( "a" );
        assertEquals( "a",browser.dirField.getText( ) );
        // The default order is by name: one.gif comes before two.txt even though it was written
        // later.
        assertEquals( "one.gif " + GIF.length + " 2024/1/5 10:7 AM",row( 0 ) );
        assertEquals( "two.txt 2 2023/6/1 9:30 AM",row( 1 ) );
        select( "b" );
        assertEquals( "three.gif " + GIF.length + " 2020/1/1 1:0 AM",row( 0 ) );
        select( "a" );
        // After a is selected again, its only child is still sub, with no duplicate node.
        assertEquals( "sub",children( a ) );
        select( null );
        assertEquals( "/",browser.dirField.getText( ) );
        assertEquals( "a b",children( root( ) ) );
        assertEquals( "top.txt 3 2021/2/2 8:0 AM",row( 0 ) );
    }

    @Test
    public void filterKeepsMatchingFilesAndAllDirectories( )
    {
        // Several extensions may be given, comma-separated; at the root only top.txt matches.
        browser.filterField.setText( "txt, gif" );
        browser.filterField.postActionEvent( );
        assertEquals( 1,browser.fileInfoList.length );
        browser.filterField.setText( "gif" );
        browser.filterField.postActionEvent( );
        // With only gif, the root has no matching file, but in a one.gif remains and directory sub
        // is still shown.
        assertEquals( 0,browser.fileInfoTable.getRowCount( ) );
        DefaultMutableTreeNode a = select( "a" );
        assertEquals( 1,browser.fileInfoList.length );
        assertEquals( "one.gif " + GIF.length + " 2024/1/5 10:7 AM",row( 0 ) );
        assertEquals( "sub",children( a ) );
    }

    @Test
    public void sortsByDateAndByAlphaWithEachRowsOwnDate( )
    {
        select( "a" );
        // Index 1 sorts by date, oldest first, so two.txt comes before one.gif; each row's date
        // moves with its name.
        browser.sortBox.setSelectedIndex( 1 );
        assertEquals( "two.txt 2 2023/6/1 9:30 AM",row( 0 ) );
        assertEquals( "one.gif " + GIF.length + " 2024/1/5 10:7 AM",row( 1 ) );
        browser.sortBox.setSelectedIndex( 0 );
        assertEquals( "one.gif " + GIF.length + " 2024/1/5 10:7 AM",row( 0 ) );
        browser.sortBox.setSelectedIndex( 1 );
        assertEquals( "two.txt 2 2023/6/1 9:30 AM",row( 0 ) );
    }

    @Test
    public void multiSelectSwitchesTheTableSelectionMode( )
    {
        ListSelectionModel model = browser.fileInfoTable.getSelectionModel( );
        // The table starts in single selection; each click of the box switches the mode.
        assertEquals( ListSelectionModel.SINGLE_SELECTION,model.getSelectionMode( ) );
        browser.multiSelectBox.doClick( );
        assertTrue( browser.getMultiSelect( ) );
        assertEquals( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION,model.getSelectionMode( ) );
        browser.multiSelectBox.doClick( );
        assertEquals( ListSelectionModel.SINGLE_SELECTION,model.getSelectionMode( ) );
    }

    @Test
    public void doubleClickLoadsTheSelectedEntries( )
    {
        final ListSelectEvent[] loaded = new ListSelectEvent[1];
        browser.addListSelectListener( new ListSelectListener( )
        {
            public void load( ListSelectEvent e )
            {
                loaded[0] = e;
            }
        } );
        select( "a" );
        browser.multiSelectBox.doClick( );
        browser.fileInfoTable.setRowSelectionInterval( 0,1 );
        // Click count 1 fires no load; the second event, with count 2, loads the selected rows.
        browser.fileInfoTable.dispatchEvent( new MouseEvent( browser.fileInfoTable,MouseEvent.MOUSE_CLICKED,0,0,5,5,1,false ) );
        assertNull( loaded[0] );
        browser.fileInfoTable.dispatchEvent( new MouseEvent( browser.fileInfoTable,MouseEvent.MOUSE_CLICKED,0,0,5,5,2,false ) );
        assertEquals( zip,loaded[0].getJarFile( ) );
        // The directory keeps its trailing slash, so it can be joined directly with an entry name.
        assertEquals( "a/",loaded[0].getDirectory( ) );
        assertArrayEquals( new String[] {"one.gif","two.txt"},loaded[0].getSelected( ) );
        // readImage gives an image for the GIF entry and null for the text entry.
        assertNotNull( JarBrowser.readImage( zip,loaded[0].getDirectory( ) + "one.gif" ) );
        assertNull( JarBrowser.readImage( zip,loaded[0].getDirectory( ) + "two.txt" ) );
    }

    @Test
    public void browseFilterAcceptsJarAndZipFiles( )
    {
        // ExtensionFilter is an inner class, so it needs a browser instance; it accepts names
        // ending in any of the listed extensions, with a null directory.
        JarBrowser.ExtensionFilter filter = browser.new ExtensionFilter( ".jar, .zip" );
        assertTrue( filter.accept( null,"t.zip" ) );
        assertTrue( filter.accept( null,"t.jar" ) );
        assertFalse( filter.accept( null,"t.txt" ) );
    }
}
