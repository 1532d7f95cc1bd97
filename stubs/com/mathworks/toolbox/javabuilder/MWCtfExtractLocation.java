package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * Stand-in for the MATLAB Runtime's Java API: the folder an archive is unpacked into.
 */
public class MWCtfExtractLocation
{
    /**
     * A cache folder under <code>java.io.tmpdir</code>.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
