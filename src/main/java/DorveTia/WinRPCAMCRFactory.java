package DorveTia;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Static-only factory that builds the runtime instance behind every dorveTia component.
 */
public class WinRPCAMCRFactory
{    
    /**
     * The id and name travel together to MWMCR.newInstance and should be changed only as a pair.
     */
    private static final String sComponentId = "WinRPCA_43047C26104045096F3BC6E9ACD26A69";
    
    private static final String sComponentName = "DorveTia";
                                                         
    /**
     * One shared default: extract to the cache and read the archive through this class's class
     * loader. Its CTF source is never null, so newInstance() passes it on without copying.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
                               new Object [] { 
                    MWCtfExtractLocation.EXTRACT_TO_CACHE,
                    new MWCtfClassLoaderSource(WinRPCAMCRFactory.class)
        }
        );
    
    
    /**
     * No instances; all access goes through the static methods.
     */
    private WinRPCAMCRFactory() {
       
    }
    
    /**
     * Create a new MCR instance. If the passed-in {@code MWComponentOptions}
     * instance has a null {@code MWCtfSource}, ensure that this class's Class
     * instance is used as a fallback for resource lookup, with the rest of
     * {@code componentOptions} untouched.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) 
        throws MWException 
    {
        // A copy is changed rather than the caller's object, so the caller's options stay as they
        // were and can be reused.
        if (null == componentOptions.getCtfSource()) {
            // If no CTF source specified by user, fall back to the default, 
            // but still use the rest of the user's componentOptions.
            componentOptions =
                new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The int array {9,1,0} is handed on unchanged alongside the name and id.
        return MWMCR.newInstance(
                                   componentOptions, 
                                   WinRPCAMCRFactory.class, 
                                   sComponentName, 
                                   sComponentId,
                                   new int[]{9,1,0});
    }
    
    public static MWMCR newInstance() throws MWException {
        return newInstance(sDefaultComponentOptions);
    }
}
