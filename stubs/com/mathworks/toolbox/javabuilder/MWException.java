package com.mathworks.toolbox.javabuilder;

/**
 * Stand-in for the MATLAB Runtime's Java API: an error raised by the runtime or an M-function.
 */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
