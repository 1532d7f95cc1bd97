package com.mathworks.toolbox.javabuilder.pooling;

/**
 * Stand-in for the MATLAB Runtime's Java API: a component interface callable over RMI.
 */
public interface Poolable extends java.rmi.Remote
{
}
