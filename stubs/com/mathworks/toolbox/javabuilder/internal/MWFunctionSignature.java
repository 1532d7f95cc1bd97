package com.mathworks.toolbox.javabuilder.internal;

/**
 * Stand-in for the MATLAB Runtime's Java API: an M-function's name and argument counts.
 */
public class MWFunctionSignature
{
    public final int numOutputs;
    public final boolean hasVarargout;
    public final String name;
    public final int numInputs;
    public final boolean hasVarargin;

    public MWFunctionSignature(int numOutputs, boolean hasVarargout, String name, int numInputs,
                               boolean hasVarargin)
    {
        this.numOutputs = numOutputs;
        this.hasVarargout = hasVarargout;
        this.name = name;
        this.numInputs = numInputs;
        this.hasVarargin = hasVarargin;
    }
}
