package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the MATLAB Runtime's Java API: where a component's archive is read from.
 */
public abstract class MWCtfSource
{
    /**
     * Opens <code>componentName.ctf</code>, or returns null when there is none.
     */
    public abstract InputStream open(String componentName) throws IOException;
}
