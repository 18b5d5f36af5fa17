package com.bridadex.util;

import java.io.File;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarUtil {
    public static final int BY_DATE = 1;
    public static final int BY_ALPHA = 2;

    /** 
     * Given a jar file, return an array containing
     * all the files inside that that match the 
     * the file types provided
     */
    public static String[] listJarFiles(String fileName, String[] fileExt) {
        try {
            return listJarEntries( new File(fileName), fileExt );
        } catch (Exception e) {
          e.printStackTrace();
        }
        return null;
    }

    /**
     * Given a file and a file filter list
     * return and ordered array of filtered names
     * NOTE: BY_DATE sort is stable. If date is the
     * same, preserve the original order.
     */
    public static String[] listJarFiles(File jarFile, String[] filterList, int order) {
        if (jarFile == null) return null;
        String[] filterResult = null;
        try {
            filterResult = listJarEntries( new JarFile(jarFile), filterList, order );
        } catch (Exception ex) {
            System.out.println(ex);
        }
        return filterResult;
    }    

    public static String[] listJarEntries(JarFile jarFile, String[] fileExt) {
        String[] entries = null;
        try {
            Vector v = new Vector();
            Enumeration e = jarFile.entries();
            while(e.hasMoreElements()) {
                String fullName = ((JarEntry)e.nextElement()).getName();
                 if (filterFileNames(fullName, fileExt))
                    v.addElement( fullName );
            }
            entries = new String[v.size()];
            v.copyInto(entries);
           
        } catch (Exception e) {
            System.out.println ("Jar file reading exception "+e);
        }
        return entries;
    }

    public static String[] listJarEntries(JarFile jarFile, String[] fileExt, final int sort) {
        String[] entries = null;
        try {
            int i = 0;
            // Order entries by date or by name, as required. Then add to the set
            Comparator comp = new Comparator () {
                public int compare(Object key1, Object key2) {
                    FileAttributes d1 = (FileAttributes)key1;
                    FileAttributes d2 = (FileAttributes)key2;
                   if (key1 == null || key2==null) return -1;
                    // sort by date
                    switch(sort) {
                    case BY_DATE:
                        if (d1.date > d2.date)
                            return 1;
                        else if (d1.date == d2.date) {
                            // Because the set is a sorted set, the index
                            // must decide the order for 
                            // those files with the same date, so as
                            // to preserve order. Else those files
                            // with the same date will be thrown out.
                            if (d1.index > d2.index)
                                return 1;
                            else
                                return -1;
                        }
                        return -1;
                    case BY_ALPHA:
                        return d1.name.compareTo(d2.name);
                    default:
                        return -1;
                    }
                }
            };
            java.util.TreeSet tset = new java.util.TreeSet(comp);
            java.util.Enumeration e = jarFile.entries();
            while(e.hasMoreElements()) {
                ZipEntry entry = (JarEntry)e.nextElement();
                String fullName = entry.getName();
                if (filterFileNames(fullName, fileExt)) {
                    long modDate = entry.getTime();
                    tset.add( new FileAttributes(i++, modDate, fullName) );
                }
            }
            jarFile.close();
            if (tset == null) return null;
            java.util.Iterator it = tset.iterator();
            entries = new String[tset.size()];
            i=0;
            while(it.hasNext()){
                FileAttributes obj = (FileAttributes)it.next();
                entries[i++] = obj.name;
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        return entries;    
    }

    static class FileAttributes {
        public int index=0;
        public long date=0;
        public String name=null;
        public FileAttributes(int key, long modDate, String name) {
            this.index = key;
            this.date = modDate;
            this.name = name;
        }
    }
    /**
     * Simple key class that allows a key which is
     * both the index of the file and the date it
     * was last modified. So we can store multiple
     * file names with identical date keys.
     */
    static class DateKey {
        public int index=0;
        public long date=0;
        public DateKey(int theIndex, long modDate) {
            this.index = theIndex;
            this.date = modDate;
        }
    }

    public static String[] listZipEntries(ZipFile zipFile, String[] fileExt) {
        String[] entries = null;
        try {
            Vector v = new Vector();
            Enumeration e = zipFile.entries();
            while(e.hasMoreElements()) {
                String fullName = ((ZipEntry)e.nextElement()).getName();
                 if (filterFileNames(fullName, fileExt))
                    v.addElement( fullName );
            }
            entries = new String[v.size()];
            v.copyInto(entries);
           
        } catch (Exception e) {
            System.out.println ("Zip file reading exception "+e);
        }
        return entries;
    }

    /**
     * List the entries of a jar file whose names end
     * with one of the given extensions.
     * @param fileName The jar file to read
     * @param fileExt A list of standard file extensions such as jpg, mpg, mid, wav ...
     * @return The matching entry names, or null if the file could not be read.
     */
    public static String[] listJarFiles(File fileName, String[] fileExt) {
        String[] entries = null;
        try {
            ZipFile archive = new ZipFile(fileName);
            Vector v = new Vector();
            Enumeration e = archive.entries();
            while(e.hasMoreElements()) {
                String fullName = ((ZipEntry)e.nextElement()).getName();
                 if (filterFileNames(fullName, fileExt))
                    v.addElement( fullName );
            }
            entries = new String[v.size()];
            v.copyInto(entries);
            archive.close();
        } catch (Exception e) {
            System.out.println ("Zip file reading exception "+e);
        }
        return entries;
    }

    public static String[] listJarEntries(File fileName, String[] fileExt) {
        String[] entries = null;
        try {
            ZipFile archive = new ZipFile(fileName);
            Vector v = new Vector();
            Enumeration e = archive.entries();
            while(e.hasMoreElements()) {
                String fullName = ((ZipEntry)e.nextElement()).getName();
                if (filterFileNames(fullName, fileExt)) 
                    v.addElement( fullName );
            }
            entries = new String[v.size()];
            v.copyInto(entries);
            archive.close();
        } catch (Exception e) {
            System.out.println ("Zip file reading exception "+e);
        }
        return entries;
    }

    /**
     * Check whether the given <code>name</code> ends with one of the entries
     * of a String array. Many of the methods in this class accept a <code>fileExt</code>
     * argument, which is a set of standard file extensions. For example,
     * passing names like "jpeg", "jpg", "JPEG", etc. If the list is null,
     * every name is accepted.
     */
    public static boolean filterFileNames(String name, String[] fileExt) {
        if (fileExt == null) return true;
        for (int i = 0; i < fileExt.length; i++) {
            if (name.endsWith(fileExt[i]))
                return true;
        }
        return false;
    }

    public static boolean isImage(String name) {
        String[] fileExt = {"jpeg", "jpg", "JPEG", "JPG", "gif", "GIF"};
        return filterFileNames(name, fileExt);
    }
}
