/*
 * Gives the app a per-installation identifier. On first use a random UUID is written to a private
 * file; from then on that file's contents are returned, cached in a static field for the life of
 * the process.
 */
package com.talvabex.chargeandfuel.managers;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class Installation
{
    private static final String INSTALLATION = "INSTALLATION";
    private static String ID = null;
    
    /**
     * Synchronized so two threads in the process cannot both find the file missing and write
     * different IDs. Any failure is rethrown unchecked, so callers get a RuntimeException rather
     * than null.
     */
    public synchronized static String id(Context context)
    {
        if (ID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                ID = readInstallationFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return ID;
    }
    
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decodes with the platform default charset; a UUID string is ASCII hex and hyphens, so it
        // round-trips unchanged.
        return new String(bytes);
    }
    
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
