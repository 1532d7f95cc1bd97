package DorveTia;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Interface for remotely calling methods in the dorveTia component
 */
public interface dorveTiaRemote extends Poolable
{
    /**
     * Provides the interface for calling the <code>APG_IR</code>
     * M-function with 9 input arguments.
     *
     * @param nargout Number of return values requested from the function
     * @return Each element contains a function return value.
     * @throws RemoteException An error has occurred during the function call or
     * while communicating with server
     */
    public Object[] APG_IR(int nargout, Object ... rhs)
        throws RemoteException;
    
    /**
     * Provides the interface for calling the <code>pos</code>
     * M-function with 1 input argument.
     *
     * @param nargout Number of return values requested from the function
     * @return Each element contains a function return value.
     * @throws RemoteException An error has occurred during the function call or
     * while communicating with server
     */
    public Object[] pos(int nargout, Object ... rhs)
        throws RemoteException;
    
    /**
     * Provides the interface for calling the <code>dorveTia_median</code>
     * M-function with 1 input argument.
     *
     * @param nargout Number of return values requested from the function
     * @return Each element contains a function return value.
     * @throws RemoteException An error has occurred during the function call or
     * while communicating with server
     */
    public Object[] dorveTia_median(int nargout, Object ... rhs)
        throws RemoteException;
    
    /**
     * Releases native resources associated with the remote component.
     * @throws RemoteException
     */
    public void dispose() throws RemoteException;
}
