/*
 * Runnable that parses an XML stream with a prepared SAX reader; the reader's handlers do the real
 * work. Parse failures are reported through ErrorReporter with keys "xml.parse" and
 * "xml.fileNotFound", tagged with the source name. Any other exception is only printed.
 */
package org.fenmevex.moml.core.framework;

import java.io.IOException;
import java.io.InputStream;

import org.fenmevex.moml.framework.pub.core.MOMLContext;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class XmlParseTask implements Runnable
{
    private final XMLReader reader;
    private final InputStream stream;
    private final String sourceName;
    private final MOMLContext context;

    public XmlParseTask(XMLReader reader, InputStream stream, MOMLContext context, String sourceName)
    {
        this.reader = reader;
        this.stream = stream;
        this.context = context;
        this.sourceName = sourceName;
    }

    @Override
    public final void run()
    {
        try
        {
            // The reader must already have its content handler set before this runs, since parse
            // only drives the events.
            this.reader.parse(new InputSource(this.stream));
        }
        catch(final SAXException e)
        {
            // The source name is put in front of the SAX message so the report says which document
            // failed.
            ErrorReporter.report(context, "xml.parse", sourceName + " : " + e.getMessage());
            e.printStackTrace();
        }
        catch(final IOException e)
        {
            ErrorReporter.report(context, "xml.fileNotFound", e.getMessage());
            e.printStackTrace();
        }
        catch(final Exception e)
        {
            e.printStackTrace();
        }
    }
}
