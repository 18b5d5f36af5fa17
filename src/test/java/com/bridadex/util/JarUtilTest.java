/*
 * Checks JarUtil's listings of archive entries by extension, using zips built with
 * JarBrowserTest.writeZip and time. The first test covers order by date and by name, the listing
 * by path string, and isImage. The second checks that listing by File and by path leaves the
 * archive closed, by looking through the process's open descriptors.
 */
package com.bridadex.util;

import static org.junit.Assert.*;

import static com.bridadex.listselect.JarBrowserTest.time;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.bridadex.listselect.JarBrowserTest;

public class JarUtilTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsEntriesByExtensionSortedByDateOrName() throws Exception
    {
        File jar = new File(JarBrowserTest.writeZip(folder.newFile("t.jar"), new Object[][] {
            {"b.gif", new byte[1], time(2024, 1, 1, 0, 0)},
            {"c.txt", new byte[1], time(2019, 1, 1, 0, 0)},
            {"d/a.jpg", new byte[1], time(2020, 1, 1, 0, 0)},
            {"e.gif", new byte[1], time(2020, 1, 1, 0, 0)}}));
        String[] images = {"gif", "jpg"};
        assertArrayEquals(new String[] {"d/a.jpg", "e.gif", "b.gif"},
                          JarUtil.listJarFiles(jar, images, JarUtil.BY_DATE));
        // By name the full path is compared, so d/a.jpg sorts between b.gif and e.gif.
        assertArrayEquals(new String[] {"b.gif", "d/a.jpg", "e.gif"},
                          JarUtil.listJarFiles(jar, images, JarUtil.BY_ALPHA));
        assertArrayEquals(new String[] {"c.txt"}, JarUtil.listJarFiles(jar.getPath(), new String[] {"txt"}));
        assertTrue(JarUtil.isImage("d/a.jpg"));
        assertFalse(JarUtil.isImage("c.txt"));
    }

    /** The listings by extension close the archive they read. */
    @Test
    public void listingsLeaveNoHandleOpen() throws Exception
    {
        File jar = new File(JarBrowserTest.writeZip(folder.newFile("t.jar"), new Object[][] {
            {"b.gif", new byte[1], time(2024, 1, 1, 0, 0)}}));
        assertArrayEquals(new String[] {"b.gif"}, JarUtil.listJarFiles(jar, new String[] {"gif"}));
        assertArrayEquals(new String[] {"b.gif"}, JarUtil.listJarFiles(jar.getPath(), new String[] {"gif"}));
        // Each entry under /proc/self/fd is a link to one of this process's open files, and its
        // canonical path resolves to that file; the test needs such a /proc directory.
        File[] handles = new File("/proc/self/fd").listFiles();
        for (int i = 0; i < handles.length; i++)
            assertNotEquals(jar.getCanonicalPath(), handles[i].getCanonicalPath());
    }
}
