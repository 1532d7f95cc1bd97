package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Stand-in for the MATLAB Runtime's Java API: the archive as a resource beside a class.
 */
public class MWCtfClassLoaderSource extends MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    @Override
    public InputStream open(String componentName)
    {
        return fClass.getResourceAsStream(componentName + ".ctf");
    }
}
