package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Stand-in for the MATLAB Runtime's Java API: makes a component callable over RMI.
 */
public class RemoteProxy
{
    private RemoteProxy()
    {
    }

    /**
     * Returns a proxy for remoteInterface, exported over RMI, whose every call goes to the
     * target's method of the same name and parameter types. Outputs are already plain Java
     * arrays, so convertOutputs changes nothing.
     */
    public static Object newProxyFor(Object target, Class<?> remoteInterface,
                                     boolean convertOutputs) throws RemoteException
    {
        Object proxy = Proxy.newProxyInstance(remoteInterface.getClassLoader(),
            new Class<?>[] {remoteInterface}, (self, method, args) -> {
                try {
                    return target.getClass().getMethod(method.getName(),
                        method.getParameterTypes()).invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            });
        UnicastRemoteObject.exportObject((Remote) proxy, 0);
        return proxy;
    }
}
