/*
 * Shows the entries of a zip or jar archive as a directory tree next to a table of the files in
 * the chosen directory, with suffix filtering, sorting by name or date, and listeners told about
 * selections. Opening an archive, from a typed path or a file dialog, reads every entry name, size
 * and time once into arrays that share one index. After that, listing a directory only scans those
 * names and splits them into direct files and subdirectories. Each listing does two jobs: its
 * names become tree nodes, and its file rows, filtered and sorted, replace fileInfoList before the
 * table is repainted. The shared curDir string holds the current directory; tree selection
 * rebuilds it, and every later listing and sort reads it. Static helpers at the end read one image
 * out of an archive and show it, and main wires them into a demo window.
 */
package com.bridadex.listselect;

import com.bridadex.events.ListSelectEvent;
import com.bridadex.events.ListSelectListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.ImageProducer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 *  Browses the entries of a jar or zip file: directories are shown in a tree,
 *  the files of the current directory in a table that can be filtered and sorted.
 */
public class JarBrowser extends JPanel
{
    public static final int SORT_BY_DATE = 2;
    public static final int SORT_BY_ALPHA = 1;
    /**
     * Parallel to sortModesString. The combo box is filled from the labels in this order and its
     * selected index is looked up here, so index 0 gives SORT_BY_ALPHA and index 1 gives
     * SORT_BY_DATE; both arrays must keep the same length and order.
     */
    protected static int[] sortModes = new int[] {
        SORT_BY_ALPHA,SORT_BY_DATE
    };
    protected static String[] sortModesString = new String[] {
        "By Alpha","By Date"
    };
    protected int currentSortMode = SORT_BY_ALPHA;
    protected boolean multiSelect = false;
    protected String[] fileList;
    protected JTree tree;
    /**
     * Current directory in the form expandNode builds: "/" for the archive root and "//a/b" for
     * entry directory a/b. The root node's "/" is followed by a separator before each name, so
     * listFilteredFiles and entryPrefix skip the first two characters to get back to the entry
     * path.
     */
    protected String curDir = ".";
    protected String topNode = ".";
    protected transient File currentDir;
    protected char separator = File.separatorChar;
    protected JTextField dirField;
    protected JTextField filterField;
    protected JTextField jarField;
    protected JButton upButton;
    protected String filterString = "";
    /**
     * Trimmed suffixes parsed from the filter text, e.g. "gif, png" gives {"gif","png"}. This is
     * null until the first updateFilterString; null or empty means every file in a directory is
     * listed.
     */
    protected String[] fString = null;
    protected JScrollPane treeView;
    private transient Vector listSelListeners = new Vector();
    protected int selectionMode = ListSelectionModel.SINGLE_SELECTION;
    /**
     * One row per listed file: name, size, date. filterFileNames first stores the date as a
     * millisecond string, then sortFileList replaces the column with formatted text, so the table
     * always sees the formatted form.
     */
    protected String[][] fileInfoList = new String[1][3];
    protected String[] columnNames = {
        "File","Size","Date"
    };
    protected JTable fileInfoTable;
    protected transient File[] roots;
    protected JComboBox rootBox;
    protected JComboBox sortBox;
    protected JCheckBox multiSelectBox;
    protected JButton browseButton;
    protected JScrollPane jsp;
    /**
     * Full entry names of the open archive, such as "a/b/c.gif", in the archive's own order. They
     * are filled in the same loop as fileInfo, so index i refers to the same entry in both arrays.
     */
    protected String[] jarEntries;
    /**
     * Parallel to the names returned by the last listFilteredFiles call: true marks a subdirectory
     * and false a file. createNewNodes and filterFileNames both index it with the listing's
     * positions.
     */
    protected Boolean[] typeList;
    /**
     * For each listed name, the index into jarEntries and fileInfo of the entry that produced it;
     * for a subdirectory this is the first entry seen under it. filterFileNames uses it to fetch
     * size and time.
     */
    protected Integer[] jarIndices;
    protected FileAttributes[] fileInfo;
    protected String jarFile = null;
    /**
     * Preferred size reported by getPreferredSize; setPreferredSize never lets it drop below
     * minWidth and minHeight.
     */
    protected int prefWidth = 500,prefHeight = 600;
    protected int minWidth = 300,minHeight = 200;
    /**
     * Attributes of one archive entry. index records the entry's position when built by
     * listJarEntries and the row count when built by sortFileList; the date sort uses it as a
     * tie-breaker.
     */
    static class FileAttributes
    {
        public int index = 0;
        public long date = 0;
        public String name = null;
        public String size = "0";
        public FileAttributes( int index,long date,String name,String size )
        {
            this.index = index;
            this.date = date;
            this.name = name;
            this.size = size;
        }
        /**
         * Formats date in the default time zone as year/month/day hour:minute AM|PM, with no zero
         * padding and a 0 to 11 hour. For example, month index 2 prints as 3, and 14:05 prints as
         * "2:5 PM".
         */
        public String getDate( )
        {
            Calendar calendar = new GregorianCalendar( );
            calendar.setTime( new Date( date ) );
            int year = calendar.get( Calendar.YEAR );
            int month = calendar.get( Calendar.MONTH );
            int day = calendar.get( Calendar.DAY_OF_MONTH );
            int hour = calendar.get( Calendar.HOUR );
            int minute = calendar.get( Calendar.MINUTE );
            int am_pm = calendar.get( Calendar.AM_PM );
            return ( new StringBuffer( ).append( year ).append( "/" ).append( month + 1 ).append( "/" ).append( day ).append( " " ).append( hour ).append( ":" ).append( minute ).append( " " ).append( ( ( am_pm > 0 ) ? "PM" : "AM" ) ).toString( ) );
        }
    }
    static class DateKey
    {
        public int index = 0;
        public long date = 0;
        public DateKey( int index,long date )
        {
            this.index = index;
            this.date = date;
        }
    }
    /**
     * Starts at the archive root. The leaf icon is set before createUI builds the tree, so nodes
     * pick it up; without the resource the default icon stays.
     */
    public JarBrowser( )
    {
        curDir = "/";
        topNode = curDir;
        Image image = loadFromJar( "icons/folder.gif" );
        if ( image != null )
            UIManager.put( "Tree.leafIcon",new ImageIcon( image ) );
        createUI( );
    }
    /**
     * Looks the resource up through this class's loader and turns its content into an image. A
     * missing resource leaves url null, and that failure, like any other, is swallowed, so the
     * result is null.
     */
    public Image loadFromJar( String filename )
    {
        Image image = null;
        try
        {
            URL url = getClass( ).getClassLoader( ).getResource( filename );
            image = Toolkit.getDefaultToolkit( ).createImage( ( ImageProducer )url.getContent( ) );
        }
        catch ( java.lang.Exception t )
        {
        }
        catch ( java.lang.Throwable t )
        {
        }
        return image;
    }
    /**
     * Sets the text field and re-lists the current directory at once. fileInfoTable and jsp must
     * already exist, so this is only usable after createUI.
     */
    public void setFilterString( String string )
    {
        filterString = string;
        filterField.setText( filterString );
        updateFilterString( filterString );
    }
    public String getFilterString( )
    {
        return filterString;
    }
    /**
     *  Allow multiple selection ?
     *
     */
    public void setMultiSelect( boolean selectState )
    {
        multiSelect = selectState;
        ListSelectionModel model = fileInfoTable.getSelectionModel( );
        // The checkbox handler calls this. Later clicks in the table follow the chosen mode, and
        // expandNode reports every row that is selected.
        if ( multiSelect )
            model.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        else
            model.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    }
    public boolean getMultiSelect( )
    {
        return multiSelect;
    }
    /**
     *  Create the user interface  setLayout appropriately
     *
     */
    public void createUI( )
    {
        JPanel southPanel;
        JPanel northPanel;
        JLabel directoryLabel;
        southPanel = new JPanel( );
        northPanel = new JPanel( );
        directoryLabel = new JLabel( "Path",SwingConstants.RIGHT );
        dirField = new JTextField( 15 );
        dirField.setEditable( false );
        jarField = new JTextField( 20 );
        if ( curDir != null )
            dirField.setText( curDir );
        JPanel filterPanel = new JPanel( );
        JLabel filterLabel = new JLabel( "Filter ",SwingConstants.RIGHT );
        filterField = new JTextField( 20 );
        filterField.setText( filterString );
        filterPanel.add( filterLabel );
        filterPanel.add( filterField );
        multiSelectBox = new JCheckBox( "Multi Select",false );
        sortBox = new JComboBox( );
        for ( int i = 0;i < sortModes.length;i++ )
            sortBox.addItem( sortModesString[i] );
        upButton = new JButton( "^" );
        // Built while jarEntries is still null, so the listing returns null and the tree holds
        // only its root node. That also keeps filterFileNames, which uses fileInfoTable and jsp,
        // from running before they are created below.
        tree = createTreeView( );
        treeView = new JScrollPane( tree );
        treeView.setPreferredSize( new Dimension( 300,600 ) );
        treeView.setBackground( Color.gray );
        GridBagLayout gbLayout = new GridBagLayout( );
        GridBagConstraints gbConstraints = new GridBagConstraints( );
        setLayout( gbLayout );
        // **************
        // Add the elements of the Browser
        // ** Filter label and input
        gbConstraints.weightx = 0.0;
        // One GridBagConstraints object is reused for every component, so each setting carries
        // over to later components until it is changed. REMAINDER on the sort box and on the path
        // field ends those rows.
        gbConstraints.weighty = 0.1;
        gbConstraints.insets = new Insets( 5,1,1,1 );
        gbConstraints.gridwidth = 1;
        // filterLabel and filterField were first put in filterPanel; adding them here moves them,
        // since an AWT component has only one parent.
        gbLayout.setConstraints( filterLabel,gbConstraints );
        add( filterLabel );
        gbConstraints.weightx = 1.0;
        gbConstraints.weighty = 0.1;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbLayout.setConstraints( filterField,gbConstraints );
        add( filterField );
        gbConstraints.fill = GridBagConstraints.NONE;
        // ** Multi Select check Box
        gbConstraints.weightx = 0.2;
        gbConstraints.weighty = 0.1;
        gbLayout.setConstraints( multiSelectBox,gbConstraints );
        add( multiSelectBox );
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        JLabel sortLabel = new JLabel( "Sort",SwingConstants.RIGHT );
        gbLayout.setConstraints( sortLabel,gbConstraints );
        add( sortLabel );
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints( sortBox,gbConstraints );
        add( sortBox );
        // Jar
        gbConstraints.weightx = 0.0;
        gbConstraints.gridwidth = 1;
        JLabel jarLabel = new JLabel( "Jar",SwingConstants.RIGHT );
        gbLayout.setConstraints( jarLabel,gbConstraints );
        add( jarLabel );
        gbConstraints.gridwidth = 1;
        gbConstraints.weightx = 1.0;
        gbConstraints.weighty = 0.1;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbLayout.setConstraints( jarField,gbConstraints );
        add( jarField );
        gbConstraints.weightx = 0.0;
        gbConstraints.weighty = 0.1;
        gbConstraints.fill = GridBagConstraints.NONE;
        browseButton = new JButton( "Browse" );
        gbLayout.setConstraints( browseButton,gbConstraints );
        add( browseButton );
        // Path
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.insets = new Insets( 1,1,1,1 );
        gbConstraints.gridwidth = 1;
        gbLayout.setConstraints( directoryLabel,gbConstraints );
        add( directoryLabel );
        gbConstraints.insets = new Insets( 1,1,1,1 );
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbLayout.setConstraints( dirField,gbConstraints );
        add( dirField );
        gbConstraints.fill = GridBagConstraints.NONE;
        // *** File list ***
        gbConstraints.gridwidth = 6;
        // Six columns wide with weighty 5.0 against 0.1 for the control rows, so the split pane
        // takes nearly all of the extra height.
        gbConstraints.fill = GridBagConstraints.BOTH;
        gbConstraints.weightx = 1.0;
        gbConstraints.weighty = 5.0;
        fileInfoTable = createFileInfoTable( );
        // Applies selectionMode (single selection at first) and attaches the mouse listener, which
        // is given this browser.
        clickToLoad( fileInfoTable );
        Dimension Prefdims = fileInfoTable.getPreferredSize( );
        fileInfoTable.setPreferredSize( new Dimension( Prefdims.width,Prefdims.height ) );
        jsp = new JScrollPane( fileInfoTable );
        

        // The panel's preferred size is prefWidth x prefHeight, 500 x 600 by default, so the table
        // view asks for 250 x 600 and the tree for 166 x 600. doLayout repeats this on each
        // layout.
        jsp.setPreferredSize( new Dimension( this.getPreferredSize( ).width / 2,this.getPreferredSize( ).height ) );
        treeView.setPreferredSize( new Dimension( this.getPreferredSize( ).width / 3,this.getPreferredSize( ).height ) );
        JSplitPane splitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,treeView,jsp );
        gbLayout.setConstraints( splitPane,gbConstraints );
        add( splitPane );
        splitPane.setDividerLocation( .40 );
        splitPane.setDividerSize( 4 );
        // Now add the listeners
        handleEvents( );
        revalidate( );
    }
    /**
     * Clamps to the minimums, e.g. 250 x 800 becomes 300 x 800. It calls doLayout, which needs jsp
     * and treeView, so it must not run before createUI.
     */
    public void setPreferredSize( Dimension dims )
    {
        prefWidth = ( ( dims.width > minWidth ) ? dims.width : minWidth );
        prefHeight = ( ( dims.height > minHeight ) ? dims.height : minHeight );
        doLayout( );
    }
    public Dimension getPreferredSize( )
    {
        return new Dimension( prefWidth,prefHeight );
    }
    /**
     * Resets the two views' preferred sizes from the panel's preferred size before the normal
     * layout, so the table keeps half of the width and the tree a third.
     */
    public void doLayout( )
    {
        jsp.setPreferredSize( new Dimension( this.getPreferredSize( ).width / 2,this.getPreferredSize( ).height ) );
        treeView.setPreferredSize( new Dimension( this.getPreferredSize( ).width / 3,this.getPreferredSize( ).height ) );
        super.doLayout( );
    }
    protected void handleEvents( )
    {
        //**  handle lose focus too !  and text changes, not correcly formated dir
        filterField.addActionListener(
            new ActionListener( )
                    {
                // Enter in the filter field re-parses the suffixes and re-lists the current
                // directory, without going through setFilterString.
                public void actionPerformed( ActionEvent e )
                        {
                            JTextField sourceField = ( JTextField )e.getSource( );
                            String filterString = sourceField.getText( );
                            if ( filterString == null )
                                return;
                            updateFilterString( filterString );
                        }
                    } );
        //** handle lose focus too !  and text changes, not correcty formated dir
        jarField.addActionListener(
            new ActionListener( )
                    {
                // Enter in the jar field opens the typed path. jarFile is stored even if the
                // archive then fails to open.
                public void actionPerformed( ActionEvent e )
                        {
                            JTextField sourceField = ( JTextField )e.getSource( );
                            String jarPath = sourceField.getText( );
                            if ( jarPath != null )
                            {
                                jarFile = jarPath;
                                setJarFile( jarPath );
                            }
                        }
                    } );
        //** handle lose focus too !  and text changes, not correcty formated dir
        dirField.addActionListener(
            new ActionListener( )
                    {
                public void actionPerformed( ActionEvent e )
                        {
                            JTextField sourceField = ( JTextField )e.getSource( );
                            String directory = sourceField.getText( );
                            if ( directory != null )
                            {
                            }
                        }
                    } );
        // ** TODO: handle navigation ** //
        upButton.addActionListener(
            new ActionListener( )
                    {
                public void actionPerformed( ActionEvent e )
                        {
                        }
                    } );
        //** Sort List Listener
        sortBox.addActionListener(
            new ActionListener( )
                    {
                // Maps the combo index to a mode and re-sorts the rows in place. Only the name and
                // size columns are read from the rows and dates are looked up again, so re-sorting
                // rows that already hold formatted dates still works; with no rows, the sort fails
                // inside and fileInfoList becomes null.
                public void actionPerformed( ActionEvent e )
                        {
                            JComboBox cb = ( JComboBox )e.getSource( );
                            currentSortMode = sortModes[cb.getSelectedIndex( )];
                            try
                            {
                                fileInfoList = sortFileList( curDir,fileInfoList,currentSortMode );
                                fileInfoTable.repaint( );
                            }
                            catch ( Exception ex )
                            {
                            }
                        }
                    } );
        multiSelectBox.addActionListener(
            new ActionListener( )
                    {
                public void actionPerformed( ActionEvent e )
                        {
                            JCheckBox cb = ( JCheckBox )e.getSource( );
                            try
                            {
                                boolean chosen = cb.isSelected( );
                                setMultiSelect( chosen );
                            }
                            catch ( Exception ex )
                            {
                            }
                        }
                    } );
        browseButton.addActionListener(
            new ActionListener( )
                    {
                public void actionPerformed( ActionEvent e )
                        {
                            browse( );
                        }
                    } );
    }
    /**
     * The dialog needs an owner frame; this one is never shown and is disposed as soon as the
     * dialog returns.
     */
    public void browse( )
    {
        Frame mainFrame = new Frame( );
        FileDialog fd = new FileDialog(mainFrame,"",FileDialog.LOAD);
        // The filter string is split on commas and trimmed, so names ending in ".jar" or ".zip"
        // are accepted.
        fd.setFilenameFilter(new ExtensionFilter(".jar, .zip") );

        // A LOAD dialog is modal, so this blocks until the user picks a file or cancels.
        fd.show();
        mainFrame.dispose( );
        String dirName = fd.getDirectory( );
        if ( dirName != null )
        {

        String fileName = fd.getFile( );
        // Relies on the directory string ending with a separator so that the plain join forms a
        // full path. A cancel gives a null directory and takes the else branch.
        jarFile = dirName + fileName;
        jarField.setText( dirName + fileName );
        setJarFile( dirName + fileName );
        }
        else
            jarFile = null;
    }
    /**
     * Reads all entries, resets to the root, rebuilds the tree model, then re-lists the root with
     * the current filter, which fills the table. A null path does nothing; failures are printed,
     * and jarEntries may already have been replaced by then.
     */
    protected void setJarFile( String jarfile )
    {
        if ( jarfile != null )
        {
            curDir = "/";
            try
            {
                // listJarEntries also replaces fileInfo as a side effect; if the file cannot be
                // opened it returns null, and every later listing returns null.
                jarEntries = listJarEntries( new File( jarfile ) );
                topNode = curDir;
                updateTreeView( curDir );
                // the old tree's selection, cleared by the new model, may have moved curDir
                curDir = "/";
                String filterString = filterField.getText( );
                if ( filterString != null )
                updateFilterString( filterString );
                dirField.setText( curDir );
            }
            catch (Exception e)
            {
                System.out.println (e );
            }
        }
    }
    /**
     * Example: "gif, .png" gives {"gif", ".png"}. An empty string has no tokens, so fString
     * becomes an empty array and all files are listed.
     */
    protected void updateFilterString( String filterString )
    {
        StringTokenizer st = new StringTokenizer( filterString,"," );
        fString = new String[st.countTokens( )];
        int i = 0;
        while ( st.hasMoreTokens( ) )
        {
            String ext = st.nextToken( );
            ext = ext.trim( );
            fString[i++] = ext;
        }
        // The returned names are not needed here; the call is made to rebuild fileInfoList for the
        // table.
        listFilteredFiles( curDir,fString );
        fileInfoTable.repaint( );
    }
    /**
     * The root label comes from curDir, and only subdirectory names become child nodes. Selecting
     * any node calls expandNode with its path.
     */
    protected JTree createTreeView( )
    {
        String[] files = listFilteredFiles( curDir,fString );
        DefaultMutableTreeNode topNode = new DefaultMutableTreeNode( this.curDir );
        createNewNodes( topNode,files );
        JTree tree = new JTree( topNode );
        ( tree.getSelectionModel( ) ).setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
        // Listen for when the selection changes.
        tree.addTreeSelectionListener(
            new TreeSelectionListener( )
                    {
                public void valueChanged( TreeSelectionEvent e )
                        {
                            TreePath path = e.getPath( );
                            expandNode( path );
                        }
                    } );
        return tree;
    }
    /**
     * Same as createTreeView but labels the root with path. Subdirectory listings still match
     * against curDir, so path only decides between the root case and the subdirectory case.
     */
    protected JTree newTreeView( String path )
    {
        String[] files = listFilteredFiles( path,fString );
        DefaultMutableTreeNode topNode = new DefaultMutableTreeNode( path );
        createNewNodes( topNode,files );
        JTree tree = new JTree( topNode );
        tree.getSelectionModel( ).setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
        // Listen for when the selection changes.
        tree.addTreeSelectionListener(
            new TreeSelectionListener( )
                    {
                public void valueChanged( TreeSelectionEvent e )
                        {
                            TreePath path = e.getPath( );
                            expandNode( path );
                        }
                    } );
        tree.revalidate( );
        return tree;
    }
    /**
     * Puts a new model into the existing JTree rather than making a new component, so the scroll
     * pane and the selection listener stay in place.
     */
    protected void updateTreeView( String path )
    {
        String[] files = listFilteredFiles( path,fString );
        DefaultMutableTreeNode newTopNode = new DefaultMutableTreeNode( path );
        createNewNodes( newTopNode,files );
        DefaultTreeModel model = new DefaultTreeModel( newTopNode );
        if ( tree == null )
            tree = createTreeView( );
        tree.setModel( model );
    }
    //-------------------------------------------------------------------------
    private void createNewNodes( DefaultMutableTreeNode topNode,String[] files )
    {
        // files must be the array just returned by listFilteredFiles, because position i is
        // checked against typeList[i]. A shorter typeList raises an exception, which is printed,
        // and that name is skipped.
        if ( ( topNode == null ) || ( files == null ) )
            return;
        for ( int i = 0;i < files.length;i++ )
        {
            try
            {
                if ( typeList[i] )
                    topNode.add( new DefaultMutableTreeNode( files[i] ) );
            }
            catch ( Exception e )
            {
                e.printStackTrace( );
            }
        }
    }
    //-------------------------------------------------------------------------
    private void expandNode( TreePath selection )
    {
        // Builds curDir from the node labels. For the path {"/", "a", "b"}, the steps give "//",
        // then "//a/", then "//a/b", and the field shows "/", "a/" and finally "a/b".
        DefaultMutableTreeNode treeNode = ( DefaultMutableTreeNode )selection.getLastPathComponent( );
        Object[] treePath = selection.getPath( );
        if ( treePath == null )
            return;
        StringBuffer path = null;
        for ( int i = 0;i < treePath.length;i++ )
        {
            if ( path == null )
                path = new StringBuffer( treePath[0].toString( ) );
            else
                path.append( treePath[i].toString( ) );
            if ( i != treePath.length - 1 )
                path.append( "/" );
            curDir = path.toString( );
            try
            {
                topNode = curDir;
                // substring(2) drops the "//" so the field shows the entry path, e.g. "a/b" for
                // "//a/b".
                dirField.setText( ( i > 0 ) ? path.toString( ).substring( 2 ) : "/" );
            }
            catch ( Exception e )
            {
            }
        }
        try
        {
            if ( !isDirectory( path.toString( ) ) )
            {
                // Not a directory: report the rows selected in the file table
                int[] rows = fileInfoTable.getSelectedRows( );
                String[] selected = new String[rows.length];
                for ( int i = 0;i < rows.length;i++ )
                    selected[i] = fileInfoList[rows[i]][0];
                fireListSelectEvent( new ListSelectEvent( this,null,null,selected ) );
            }
            else
            {
                // Listing the directory also rebuilds fileInfoList, so the table switches to this
                // directory's files. A null listing (no archive, or an empty directory) leaves the
                // tree unchanged.
                tree.collapsePath( selection );
                curDir = path.toString( );
                String[] files = listFilteredFiles( curDir,fString );
                if ( files == null )
                    return;
                // Old children are dropped before the new ones are added, so selecting the same
                // node again does not duplicate its subdirectories.
                treeNode.removeAllChildren( );
                // The model is told that the subtree changed so the JTree redraws the new
                // children; without this the view would keep showing the old nodes.
                createNewNodes( treeNode,files );
                ( ( DefaultTreeModel )tree.getModel( ) ).nodeStructureChanged( treeNode );
            }
        }
        catch ( Exception e )
        {
            System.out.println( e );
        }
    }
    protected JTable createFileInfoTable( )
    {
        // The model is built with this browser so it can reach the browser's row data.
        FileInfoTableModel fileInfoModel = new FileInfoTableModel( this );
        return ( new JTable( fileInfoModel ) );
    }
    protected void clickToLoad( JTable table )
    {
        table.getSelectionModel( ).setSelectionMode( selectionMode );
        table.addMouseListener( new ClickToLoadListener( this ) );
    }
    /**
     *  Lists the names of all entries in the given zip or jar file and records their attributes
     *
     */
    public String[] listJarEntries( File jarFile )
    {
        // Entries are read in the archive's order. Size is the entry's uncompressed size as text,
        // "-1" when the archive does not record it. On any failure a message is printed, null is
        // returned, and fileInfo keeps its previous value.
        if ( jarFile == null )
            return null;
        String[] temp = null;
        try
        {
            ZipFile zipFile = new ZipFile( jarFile );
            Enumeration entries = null;
            String entryName = "";
            Vector stringVec = new Vector( );
            Vector fileInfoVec = new Vector( );
            int index = 0;
            entries = zipFile.entries( );
            while ( entries.hasMoreElements( ) )
            {
                ZipEntry zipEntry = ( ZipEntry )entries.nextElement( );
                entryName = zipEntry.getName( );
                stringVec.addElement( entryName );
                fileInfoVec.add( new FileAttributes( index++,zipEntry.getTime( ),entryName,( new Long( zipEntry.getSize( ) ) ).toString( ) ) );
            }
            temp = new String[stringVec.size( )];
            stringVec.copyInto( temp );
            fileInfo = new FileAttributes[fileInfoVec.size( )];
            fileInfoVec.copyInto( fileInfo );
            zipFile.close( );
        }
        catch ( Exception e )
        {
            System.out.println( "Enter a valid zip or jar file" );
        }
        return temp;
    }
    /**
     *  This is the main routine which lists the contents of the current directory as well as filter (for files only)
     *
     */
    public String[] listFilteredFiles( String dirName,String[] filters )
    {
        int i = 0;
        String[] temp = null;
        // With no archive loaded, the table rows are cleared and null is returned, so
        // createNewNodes and expandNode add nothing.
        if ( ( jarEntries == null ) || ( jarEntries.length < 1 ) )
        {
            fileInfoList = null;
            return null;
        }
        try
        {
            Vector stringVec = new Vector( );
            Vector typeVec = new Vector( );
            Vector indexVec = new Vector( );
            for ( i = 0;i < jarEntries.length;i++ )
            {
                int pos = -1;
                String entry = jarEntries[i];
                if ( entry != null && !entry.equals( "" ) )
                {
                    // At the root, a name without '/' is a top-level file. Otherwise its first
                    // segment is a directory, added once, e.g. "a/x" and "a/y" both give directory
                    // "a".
                    if ( dirName.equals( "/" ) )
                    {
                        if ( ( pos = entry.indexOf( '/' ) ) < 0 )
                        {
                            stringVec.add( entry );
                            typeVec.add( new Boolean( false ) );
                            indexVec.add( new Integer( i ) );
                        }
                        else
                        {
                            String str = entry.substring( 0,pos );
                            if ( str != null && str.length( ) > 0 && !stringVec.contains( str ) )
                            {
                                stringVec.add( str );
                                typeVec.add( new Boolean( true ) );
                                indexVec.add( new Integer( i ) );
                            }
                        }
                    }
                    else
                    {
                        // curDir starts with the two characters of the root path ("//")
                        int dirNameLength = curDir.length( );
                        // For curDir "//a/b", the test is whether the entry starts with "a/b".
                        // Then for "a/b/c.gif", pos is 3 and no further '/' follows, so "c.gif" is
                        // a file; for "a/b/d/e.gif", pos2 is 5, so "d" is a directory.
                        if ( entry.regionMatches( 0,curDir,2,dirNameLength - 2 ) )
                        {
                            pos = entry.indexOf( '/',dirNameLength - 2 );
                            // Demands a '/' exactly where the directory name ends, so "a/bc/x" is
                            // not taken as a child of "a/b".
                            if ( pos <= ( dirNameLength - 2 ) )
                            {
                                int pos2 = entry.indexOf( '/',pos + 1 );
                                if ( pos2 < 0 )
                                {
                                    String str = entry.substring( pos + 1 );
                                    // The directory's own entry "a/b/" leaves an empty remainder
                                    // here and is skipped.
                                    if ( str != null && str.length( ) > 0 )
                                    {
                                        stringVec.add( str );
                                        typeVec.add( new Boolean( false ) );
                                        indexVec.add( new Integer( i ) );
                                    }
                                }
                                else
                                {
                                    //more dirs
                                    String str = entry.substring( pos + 1,pos2 );
                                    // Many entries share one subdirectory; only the first adds the
                                    // name, and its index goes into jarIndices.
                                    if ( !stringVec.contains( str ) )
                                    {
                                        stringVec.add( str );
                                        typeVec.add( new Boolean( true ) );
                                        indexVec.add( new Integer( i ) );
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String[] names = new String[stringVec.size( )];
            stringVec.copyInto( names );
            typeList = new Boolean[typeVec.size( )];
            typeVec.copyInto( typeList );
            jarIndices = new Integer[indexVec.size( )];
            indexVec.copyInto( jarIndices );
            if ( names != null && names.length > 0 )
            {
                // Filtering uses the field fString, not the filters argument, and it rebuilds
                // fileInfoList. Its returned list is not used.
                temp = filterFileNames( names,fString );
                for (i = 0;i < temp.length;i++)
                {
                    if ( temp[i] != null )
                    {
                    }
                }
                // Returns every name found, directories and unfiltered files alike, so positions
                // still match typeList for createNewNodes.
                return names;
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace( );
        }
        catch ( Throwable t )
        {
        }
    // Reached when the directory has no children or on an error; fileInfoList is not changed on
    // this path.
    return temp;
    }
    /**
     * list must be the names just produced by listFilteredFiles, since typeList and jarIndices are
     * read at the same positions. Directories go into the result but never into the table rows;
     * files pass if any suffix matches, or all files pass when filters is null or empty.
     */
    protected String[] filterFileNames( String[] list,String[] filters )
    {
        Vector temp = new Vector( );
         Vector vec2 = new Vector( );
        int i = 0;
        int j = 0;
        for ( i = 0;i < list.length;i++ )
        {
            try
            {
                if ( typeList[i] == true )
                {
                    temp.add( list[i] );
                    continue;
                }
            }
            catch ( Exception e )
            {
                continue;
            }
            String[] tempStrings = new String[3];
            tempStrings[0] = null;
            tempStrings[1] = null;
            tempStrings[2] = null;
            if ( filters != null && filters.length >= 1 )
            {
                for ( j = 0;j < filters.length;j++ )
                {
                    // endsWith is case-sensitive, so "gif" matches "logo.gif" but not "logo.GIF".
                    // The first matching suffix adds the file once.
                    if ( list[i].endsWith( filters[j] ) )
                    {
                        temp.add( list[i] );
                        tempStrings[0] = list[i];
                        tempStrings[1] = fileInfo[jarIndices[i].intValue( )].size;
                        tempStrings[2] = ( new Long( fileInfo[jarIndices[i].intValue( )].date ) ).toString( );
                        vec2.add( tempStrings );
                        break;
                    }
                }
            }
            else
            {
                temp.add( list[i] );
                tempStrings[0] = list[i];
                tempStrings[1] = fileInfo[jarIndices[i].intValue( )].size;
                tempStrings[2] = ( new Long( fileInfo[jarIndices[i].intValue( )].date ) ).toString( );
                vec2.add( tempStrings );
            }
        }
        this.repaint( );
        int s;
        s = temp.size( );
        // A directory with nothing left clears the table rows. If only subdirectories remain, the
        // result is non-null but fileInfoList has zero rows.
        if ( s == 0 )
        {
            fileInfoList = null;
            return null;
        }
        String[] tempList = new String[s];
        s = vec2.size( );
        temp.copyInto( tempList );
        fileInfoList = new String[s][3];
        vec2.copyInto( fileInfoList );
        //I do the sort when given the list
        fileInfoList = sortFileList( curDir,fileInfoList,currentSortMode );
        // Sizes the table to exactly one row height per file so the scroll pane scrolls through
        // all rows; zero rows give zero height.
        fileInfoTable.setPreferredSize( new Dimension( 30,fileInfoTable.getRowHeight( ) * fileInfoList.length ) );
        fileInfoTable.revalidate( );
        jsp.revalidate( );
        fileInfoTable.repaint( );
        return tempList;
    }
    /**
     *  Returns the name and size of the entry at the given index.
     *
     */
    private String[] getFileInfo( int fileIndex )
    {
        // fileIndex is an index into fileInfo, i.e. the archive's entry order. The date slot stays
        // null.
        String[] tempStrings = new String[3];
        FileAttributes fi = fileInfo[fileIndex];
        tempStrings[0] = fi.name;
        tempStrings[1] = fi.size;
        return tempStrings;
    }
    public static String[] listFiles( String dirName )
    {
        return null;
    }
    /*
     *  Treats every path as a directory
     *
     */
    public static boolean isDirectory( String fullName )
    {
        return true;
    }
    /**
     * Accepts a name ending with any comma-separated, trimmed suffix, e.g. ".jar, .zip" accepts
     * "lib.zip". The suffix string is re-split on each call.
     */
    class ExtensionFilter implements FilenameFilter
    {
        private String extString;
        public ExtensionFilter( String ext )
        {
            extString = ext;
        }
        public boolean accept(File dir, String name)
        {
            StringTokenizer st = new StringTokenizer( extString,"," );
            while ( st.hasMoreTokens( ) )
            {
                String ext = st.nextToken( ).trim( );
                if ( name.endsWith( ext ) )
                    return ( true );
            }
            return false;
        }
    }
    // **************
    // Handle double and single mouse from one mouse click
    // **************
    private void doubleClick( int button,TreePath selection )
    {
            // Double click toggles: an expanded node collapses; a collapsed one is rebuilt through
            // expandNode. button is not consulted.
            if ( !tree.isCollapsed( selection ) )
            {
                tree.collapsePath( selection );
                return;
            }
            expandNode( selection );
    }
    private void singleClick( int button,TreePath selection )
    {
            // A single click only opens a collapsed node and never collapses one.
            if ( tree.isCollapsed( selection ) )
            {
                expandNode( selection );
            }
    }
    /**
     * Builds FileAttributes from each row and lets a TreeSet order them, then turns them back into
     * rows with formatted dates. Any failure is printed and null is returned, which then becomes
     * fileInfoList.
     */
    public String[][] sortFileList( String dirName,String[][] fileList,int sortMode )
    {
        final int sort = sortMode;
        String[][] sortString = null;
        try
        {
            String name = null;
            long date = 0l;
            Comparator compar = new Comparator( )
                {
                public int compare(Object o1,Object o2)
                    {
                        JarBrowser.FileAttributes fa1 = ( JarBrowser.FileAttributes )o1;
                        JarBrowser.FileAttributes fa2 = ( JarBrowser.FileAttributes )o2;
                        if ( o1 == null || o2 == null )
                            return ( -1 );
                        switch ( sort )
                            {
                        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                        // Equal names compare as 0, and the set keeps only one of them.
                        case JarBrowser.SORT_BY_ALPHA:
                            return ( fa1.name.compareTo( fa2.name ) );
                        // Oldest first. Equal dates are ordered by row count and never give 0, so
                        // no row with a duplicate date is lost.
                        case JarBrowser.SORT_BY_DATE:
                            if ( fa1.date > fa2.date )
                                return 1;
                            else if ( fa1.date == fa2.date )
                                {
                                if ( fa1.index > fa2.index )
                                    return 1;
                                return -1;
                                }
                            else
                                return -1;
                            }
                        return -1;
                }
            };
            TreeSet treeSet = new TreeSet( compar );
            int count = 0;
            for ( int i = 0;i < fileList.length;i++ )
            {
                FileAttributes fai = null;
                try
                {
                    name = fileList[i][0];
                    // The date is looked up again from the archive data rather than read from the
                    // row's third column, which may already hold formatted text.
                    date = entryDate( dirName,name );
                    fai = new FileAttributes( count++,date,name,fileList[i][1] );
                }
                finally
                {
                    // A row that throws is not added; the exception still goes on to the outer
                    // catch, so the whole sort returns null.
                    if ( fai != null )
                        treeSet.add( fai );
                }
            }
            if ( treeSet == null )
                return null;
            FileAttributes fi = null;
            Iterator iterator = treeSet.iterator( );
            sortString = new String[treeSet.size( )][3];
            int i = 0;
            while ( iterator.hasNext( ) )
            {
                fi = ( FileAttributes )iterator.next( );
                sortString[i][0] = fi.name;
                sortString[i][1] = fi.size;
                // The sorted rows carry the formatted date, for example "2:5 PM" for 14:05.
                sortString[i++][2] = fi.getDate( );
            }
        }
        catch ( Exception e )
        {
            System.out.println (e );
        }
        return sortString;
    }
    /**
     *  Returns what the entry names of a directory start with: "a/sub/" for "//a/sub", "" for the root
     *
     */
    protected static String entryPrefix( String dirName )
    {
        // Both "/" and "//" stand for the root, hence the length test.
        return ( dirName.length( ) > 2 ) ? dirName.substring( 2 ) + "/" : "";
    }
    /**
     *  Returns the date of the named file in the given directory
     *
     */
    protected long entryDate( String dirName,String name )
    {
        // Scans all entries for each row, so sorting costs rows times entries. A name that is not
        // found gives 0, which getDate shows as the epoch in local time.
        String fullName = entryPrefix( dirName ) + name;
        for ( int i = 0;i < fileInfo.length;i++ )
            if ( fileInfo[i].name.equals( fullName ) )
                return fileInfo[i].date;
        return 0;
    }
    //***********************************************************
    // Control event loading now !
    //***********************************************************
    public void addListSelectListener( ListSelectListener tl)
    {
        // The Vector's own locking covers single adds and removes; fireListSelectEvent copies it
        // before dispatch.
        listSelListeners.addElement( tl );
    }
    public void removeListSelectListener(ListSelectListener tl)
    {
        if ( !listSelListeners.isEmpty( ) )
        listSelListeners.removeElement( tl );
    }
    protected void fireListSelectEvent( ListSelectEvent tvt)
    {
        if ( listSelListeners.isEmpty( ) )
            return;
        Vector targets;
            Vector listsVector = new Vector( );
            synchronized( this )
            {
                // Dispatch goes over a snapshot, so a listener that adds or removes listeners
                // during load does not disturb this loop.
                targets = ( Vector )listSelListeners.clone( );
            }
            Enumeration e = targets.elements( );
            // Listeners run one after another on the calling thread, in the order they were added;
            // an exception from one stops the rest.
            while ( e.hasMoreElements( ) )
            ( ( ListSelectListener )e.nextElement( ) ).load( tvt );
    }
    /**
     *   Read the image and return it
     *
     */
    public static Image readImage( String ziped,String filename )
    {
        Image image = null;
        try
        {
            // Opens the archive by path on each call and reads one entry.
            ZipFile zippedFile = new ZipFile( new File( ziped ) );
            Vector fileVec = new Vector( );
            System.out.println( "filename = " + filename );
            // A name not in the archive makes getEntry return null; the failure that follows is
            // caught and printed, and null is returned.
            ZipEntry zipEntry = zippedFile.getEntry( filename );
            InputStream is = zippedFile.getInputStream( zipEntry );
            String[] filters = new String[] {
                ".png",".PNG",".jpeg",".gif",".jpg",".JPG",".GIF",".JPEG"
            };
            // Only image suffixes in these exact letter cases are decoded, e.g. ".Png" is not
            // accepted; other entries give null.
            if ( filterFileNames( zipEntry.getName( ),filters ) )
            {
                byte buffer[] = new byte[128];
                ByteArrayOutputStream baos = new ByteArrayOutputStream( );
                int count = 0;
                int offset = 0;
                // Copies the entry in 128-byte chunks until read signals end of stream.
                while ( ( count = is.read( buffer ) ) >= 0 )
                {
                    baos.write( buffer,0,count );
                }
                byte data[] = baos.toByteArray( );
                baos.flush( );
                // Toolkit decodes the bytes lazily, so the image may still be loading when it is
                // returned; ImagePanel passes itself as observer to repaint as it arrives.
                image = Toolkit.getDefaultToolkit( ).createImage( data );
            }
            zippedFile.close( );
        }
        catch ( Exception e )
        {
            System.out.println (e );
        }
        return image;
    }
    /**
     *   Tells whether the file name ends with one of the filters (always true without filters)
     *
     */
    public static boolean filterFileNames( String fileName,String[] filters )
    {
        // Null means no filtering and matches every name. An empty array matches nothing.
        if ( filters == null )
            return true;
        for ( int j = 0;j < filters.length;j++ )
        {
            if ( fileName.endsWith( filters[j] ) )
                return ( true );
        }
        return ( false );
    }
    /**
     * Draws one image at its natural size from the top-left corner; anything outside the component
     * is clipped.
     */
    static class ImagePanel extends JComponent
    {
        protected Image image;
        public ImagePanel( )
        {
        }
        public ImagePanel( Image image )
        {
            this.image = image;
        }
        public void setImage( Image image )
        {
            this.image = image;
        }
        public void paintComponent( Graphics graphics )
        {
            Rectangle bounds = getBounds( );
            // The component is the image observer, so an image still being decoded is redrawn when
            // it becomes available.
            if ( image != null )
                graphics.drawImage( image,0,0,this );
        }
    }
    /**
     *   Shows the image in its own frame; closing the frame exits the program
     *
     */
    public static void displayImage( Image image )
    {
        // The frame is fixed at 256 x 256, decorations included, so larger images show only their
        // top-left part.
        JFrame frame = new JFrame( );
        frame.addWindowListener( new WindowAdapter( )
        {
            public void windowClosing( WindowEvent e )
            {
                System.exit( 0 );
            }
        } );
        ImagePanel ip = new ImagePanel( image );
        ip.setSize( 256,256 );
        frame.getContentPane( ).add( ip );
        frame.pack( );
        frame.setSize( 256,256 );
        frame.show( );
    }
    public static void main (String args[] )
    {
        JarBrowser jarBrowser;
        jarBrowser = new JarBrowser( );
        // For each selected name, reads that entry from the event's archive and opens a window
        // when it decodes to an image.
        jarBrowser.addListSelectListener( new ListSelectListener( )
            {
            public void load( ListSelectEvent e )
            {
                for ( int i = 0;i < e.getSelected( ).length;i++ )
                {
                    // The event's directory and the selected name are joined to form the entry
                    // name; anything that is not found or not an image gives null and is skipped.
                    Image image = readImage( e.getJarFile( ),e.getDirectory( ) + e.getSelected( )[i] );
                    if ( image != null )
                        displayImage( image );
                }
            }
            } );
        JFrame frame = new JFrame( );
        frame.addWindowListener( new WindowAdapter( )
            {
            public void windowClosing( WindowEvent e )
            {
                System.exit( 0 );
            }
            } );
        frame.getContentPane( ).setLayout( new GridLayout( 1,1 ) );
        frame.getContentPane( ).add( jarBrowser );
        frame.pack( );
        // setSize after pack overrides the packed size with the browser's default 500 x 600.
        frame.setSize( 500,600 );
        frame.setTitle( "Jar/Zip File Browser" );
        frame.show( );
    }
}
