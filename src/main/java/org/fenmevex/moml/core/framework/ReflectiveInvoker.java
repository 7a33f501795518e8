/*
 * Holds a target object and two no-argument methods, and calls them on request.
 */
package org.fenmevex.moml.core.framework;

import java.lang.reflect.Method;

public final class ReflectiveInvoker
{
    public Object target;
    public Method startMethod;
    public Method stopMethod;

    /**
     * Any exception, including one from a null method or target, is swallowed, so the caller never
     * learns whether the call happened.
     */
    public final void invokeStart()
    {
        try
        {
            startMethod.invoke(target, (Object[]) null);
        }
        catch(Exception ex)
        {
        }
    }

    public final void invokeStop()
    {
        try
        {
            stopMethod.invoke(target, (Object[]) null);
        }
        catch(Exception ex)
        {
        }
    }
}
