/*
 * Calls pos, APG_IR and dorveTia_median on one component and prints each output array. It then
 * binds an RMI proxy over a second instance in a registry it creates on port 1099, looks that
 * proxy up, calls pos through it, and disposes both instances before exiting.
 */
import DorveTia.dorveTia;
import DorveTia.dorveTiaRemote;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.rmi.registry.LocateRegistry;
import java.util.Arrays;

/**
 * Calls the component's M-functions, then calls it remotely through an RMI registry on localhost.
 */
public class DorveTiaExample
{
    public static void main(String[] args) throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "localhost");
        dorveTia component = new dorveTia();
        double[][] m = {{-1, 2}, {3, -4}}, d = new double[20][16];
        System.out.println("pos: " + Arrays.deepToString(component.pos(1, (Object) m)));
        for (int k = 0; k < 320; k++) {
            // Entry (r, c) is (r+1)(c+1)/10 over the 20-by-16 grid; k = 69 lands on row 4, column
            // 5, so it holds 5*6/10 + 30 = 33, a single outlier.
            d[k / 16][k % 16] = (k / 16 + 1) * (k % 16 + 1) / 10.0 + (k == 69 ? 30 : 0);
        }
        System.out.println("APG_IR: " + Arrays.deepToString(component.APG_IR(2, d, 0.25)));
        System.out.println("dorveTia_median: " + Arrays.deepToString(component.dorveTia_median(1, (Object) d)));

        LocateRegistry.createRegistry(1099)
            .rebind("dorveTia", (dorveTiaRemote) RemoteProxy.newProxyFor(new dorveTia(), dorveTiaRemote.class, false));
        dorveTiaRemote remote = (dorveTiaRemote) LocateRegistry.getRegistry("localhost").lookup("dorveTia");
        System.out.println("remote pos: " + Arrays.deepToString(remote.pos(1, (Object) m)));
        remote.dispose();
        dorveTia.disposeAllInstances();
        System.exit(0);
    }
}
