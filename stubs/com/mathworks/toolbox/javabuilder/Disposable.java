package com.mathworks.toolbox.javabuilder;

/**
 * Stand-in for the MATLAB Runtime's Java API: an object holding resources to release.
 */
public interface Disposable
{
    void dispose();
}
