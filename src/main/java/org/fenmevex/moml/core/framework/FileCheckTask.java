package org.fenmevex.moml.core.framework;

import java.io.InputStream;

import org.fenmevex.moml.framework.pub.object.File;

/**
 * Result task that copies a resource to the expected destination path through
 * FileUtil.writeStream and reports as a Boolean whether it was copied.
 */
public final class FileCheckTask implements ResultTask
{
    private final String resourcePath;
    private File file;
    private final String expected;

    public FileCheckTask(File file, String resourcePath, String expected)
    {
        super();
        this.file = file;
        this.resourcePath = resourcePath;
        this.expected = expected;
    }

    private Boolean checkResource()
    {
        // Any failure to open or compare yields false.
        boolean result = false;

        InputStream stream = null;

        try
        {

            stream = file.getMomlContext().getResFileManager().getResource(resourcePath);
            result = FileUtil.writeStream(expected, stream);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return Boolean.valueOf(result);
    }

    @Override
    public final Object execute()
    {
        return checkResource();
    }


}
