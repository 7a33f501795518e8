/*
 * Result task that reports a resource's size in bytes as a Long, using -1 when the resource cannot
 * be opened.
 */
package org.fenmevex.moml.core.framework;

import java.io.InputStream;

import org.fenmevex.moml.framework.pub.object.File;

public final class FileSizeTask implements ResultTask
{
    private File file;
    private final String resourcePath;

    public FileSizeTask(File file, String resourcePath)
    {
        super();
        this.file = file;
        this.resourcePath = resourcePath;
    }

    private Long readResourceSize()
    {
        long resourceSize = -1;
        InputStream stream = null;

        try
        {
            stream = file.getMomlContext().getResFileManager().getResource(resourcePath);
            // available() gives the bytes readable without blocking, which matches the full size
            // only for streams that report it that way. A null stream throws here and leaves -1.
            resourceSize = stream.available();

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return Long.valueOf(resourceSize);
    }

    @Override
    public final Object execute()
    {
        return readResourceSize();
    }

}
