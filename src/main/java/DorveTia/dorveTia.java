package DorveTia;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class dorveTia extends MWComponentInstance<dorveTia>
{
    /**
     * Keep track of all the live component instances created in this JVM process.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * Constructor initializing single component instance
     */
    private dorveTia(MWMCR mcr) throws MWException
    {
        // An instance joins sInstances only after super(mcr) returns, so a failed construction is
        // never tracked.
        super(mcr);
        // add this to sInstances
        synchronized(dorveTia.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the component.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public dorveTia() throws MWException
    {
        this(WinRPCAMCRFactory.newInstance());
    }
    
    /**
     * Signature of the <code>APG_IR</code> M-function.
     */
    private static final MWFunctionSignature sAPG_IRSignature =
        new MWFunctionSignature(2,/* return count*/
                                false,/* has var arg out */
                                "APG_IR",/* function name*/
                                9,/* in count*/
                                false);/* has var arg in */
    
    /**
     * Signature of the <code>pos</code> M-function.
     */
    private static final MWFunctionSignature sPosSignature =
        new MWFunctionSignature(1,/* return count*/
                                false,/* has var arg out */
                                "pos",/* function name*/
                                1,/* in count*/
                                false);/* has var arg in */
    
    /**
     * Signature of the <code>dorveTia_median</code> M-function.
     */
    private static final MWFunctionSignature sDorveTia_medianSignature =
        new MWFunctionSignature(1,/* return count*/
                                false,/* has var arg out */
                                "dorveTia_median",/* function name*/
                                1,/* in count*/
                                false);/* has var arg in */
    
    //
    // sets up options for the CTF cache in the given directory
    //
    private static MWComponentOptions getPathToComponentOptions(String path) {
        // One directory serves as both the archive source and the extract location.
        return new MWComponentOptions(
                                   new MWCtfExtractLocation(path), 
                                   new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the component with the
     * specified CTF archive search path. The same directory is also used
     * as the CTF extract location.
     *
     * @exception MWException An error has occurred during the function call.
     */
    public dorveTia(String pathToCTF) throws MWException
    {
        // The path is wrapped in options that carry a CTF source, so the factory's class loader
        // fallback does not apply here.
        this(WinRPCAMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
    }
    
    /**
     * Constructs a new instance of the component with the given component
     * options. If the options carry no CTF source, the default class loader
     * source is used.
     * 
     * @param compOpts Component options.
     *
     * @exception MWException on creation error.
     */
    public dorveTia(MWComponentOptions compOpts) throws MWException
    {
        // If compOpts has no CTF source, the factory works on a copy with the default source;
        // compOpts itself is left unchanged.
        this(WinRPCAMCRFactory.newInstance(compOpts));
    }
    
    
    /**
     * Frees native resources associated with the component and removes it
     * from the set of live instances.
     */
    @Override
    public void dispose() {
        // The finally block removes the instance from sInstances even when super.dispose() throws.
        try {
            super.dispose();
        } finally {
            synchronized(dorveTia.class) {
                sInstances.remove(this);
            }
        }
    }
    
    
    /**
     * Runs APG_IR with the command-line strings as its arguments, on a runtime of its own outside
     * sInstances.
     */
    public static void main (String[] args)
    {
        try {
            MWMCR mcr = WinRPCAMCRFactory.newInstance();
            mcr.runMain( sAPG_IRSignature, args);
            // This is reached only when runMain returns normally; after a throw the stack trace is
            // printed and dispose is skipped.
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Disposes of all live component instances created in this JVM process.
     */
    public static void disposeAllInstances()
    {
        // The whole loop runs under the lock, so no other thread can add or remove an instance
        // until the set is cleared; it runs over a copy, since dispose() removes each instance.
        synchronized(dorveTia.class) {
            for (Disposable i : new HashSet<Disposable>(sInstances)) {
                i.dispose();
            }
            sInstances.clear();
        }
    }
    
    /**
     * Provides the standard interface for calling the <code>APG_IR</code>
     * M-function with 9 input arguments.
     *
     * @exception MWException An error has occurred during the
     * function call.
     */
    public void APG_IR(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sAPG_IRSignature);
    }
    
    /**
     * Arrays.asList views write through, so values set into the lhs list land in the caller's
     * array, whose length fixes the output count.
     */
    public void APG_IR(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sAPG_IRSignature);
    }
    
    public Object[] APG_IR(int nargout, Object... rhs) throws MWException
    {
        // The result count equals nargout: 0 gives an empty array, and a negative value throws
        // NegativeArraySizeException before any call.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sAPG_IRSignature), 
                    sAPG_IRSignature);
        return lhs;
    }
    
    /**
     * Provides the standard interface for calling the <code>pos</code>
     * M-function with 1 input argument.
     *
     * @exception MWException An error has occurred during the
     * function call.
     */
    public void pos(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sPosSignature);
    }
    
    public void pos(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sPosSignature);
    }
    
    public Object[] pos(int nargout, Object... rhs) throws MWException
    {
        // Same pattern as APG_IR, with the single-argument pos signature.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sPosSignature), 
                    sPosSignature);
        return lhs;
    }
    
    /**
     * Provides the standard interface for calling the <code>dorveTia_median</code>
     * M-function with 1 input argument.
     *
     * @exception MWException An error has occurred during the
     * function call.
     */
    public void dorveTia_median(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sDorveTia_medianSignature);
    }
    
    public void dorveTia_median(Object[] lhs, Object[] rhs) throws MWException
    {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sDorveTia_medianSignature);
    }
    
    public Object[] dorveTia_median(int nargout, Object... rhs) throws MWException
    {
        // Same pattern as APG_IR, with the single-argument dorveTia_median signature.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sDorveTia_medianSignature), 
                    sDorveTia_medianSignature);
        return lhs;
    }

}
