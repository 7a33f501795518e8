/*
 * Result task that reads a resource from the context's resource file manager as text. execute
 * returns the text as a String.
 */
package org.fenmevex.moml.core.framework;

import java.io.InputStream;

import org.fenmevex.moml.framework.pub.object.File;

public final class FileReadTask implements ResultTask
{

    private final String resourcePath;
    private File file;

    public FileReadTask(File file, String resourcePath)
    {
        super();
        this.file = file;
        this.resourcePath = resourcePath;
    }

    private String readResourceText()
    {
        // Stays the initial empty value if the lookup or the read throws, so callers cannot tell a
        // failed read from an empty resource.
        String resourceText = "";

        InputStream stream = null;

        try
        {

            stream = file.getMomlContext().getResFileManager().getResource(resourcePath);
            resourceText = File.readFileText(file, stream);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return resourceText;
    }

    @Override
    public final Object execute()
    {
        return readResourceText();
    }

}
