/*
 * Checks the component through its Java wrapper: pos on a fixed matrix and its failures, loading
 * the archive from a folder or the class path, how APG_IR splits a rank-one matrix with two
 * spikes, where dorveTia_median keeps nonzero output, the log main writes, and calls over RMI.
 * Files go in a JUnit temporary folder that is removed after each test.
 */
package DorveTia;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DorveTiaTest
{
    /**
     * P is M with its negative entries set to zero, the result each pos check expects.
     */
    private static final double[][] M = {{-1, 2}, {3, -4}}, P = {{0, 2}, {3, 0}};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static double[][] pos(dorveTia component) throws MWException
    {
        return (double[][]) component.pos(1, (Object) M)[0];
    }

    // A rank-1 40-by-30 matrix, and it with large entries at (4,6) and (25,1).
    private static double[][][] rankOnePlusSpikes()
    {
        double[][][] d = new double[2][40][30];
        for (int k = 0; k < 2400; k++) {
            // k/1200 picks the copy, k/30%40 the row and k%30 the column, so both copies hold
            // sin(row)*cos(col/3), a row factor times a column factor; k = 1236 is copy 1, row 1,
            // column 6, holding sin(1)*cos(2).
            d[k / 1200][k / 30 % 40][k % 30] = Math.sin(k / 30 % 40) * Math.cos(k % 30 / 3.0);
        }
        d[1][4][6] += 20;
        d[1][25][1] -= 15;
        return d;
    }

    @Test
    public void posAndItsErrors() throws Exception
    {
        dorveTia component = new dorveTia();
        assertArrayEquals(P, pos(component));
        assertThrows(MWException.class, () -> component.pos(1, M, M));
        // The failed call must leave the component usable.
        assertArrayEquals(P, pos(component));
        component.dispose();
        assertThrows(MWException.class, () -> pos(component));
    }

    @Test
    public void archiveFromFolderOrClassPath() throws Exception
    {
        File folder = tmp.newFolder(), cache = tmp.newFolder();
        // The folder is still empty, so loading from it must fail.
        assertThrows(MWException.class, () -> new dorveTia(folder.getPath()));
        Files.copy(dorveTia.class.getResourceAsStream("DorveTia.ctf"), folder.toPath().resolve("DorveTia.ctf"));
        assertArrayEquals(P, pos(new dorveTia(folder.getPath())));
        // These options name only an extract location, and the check below expects exactly one
        // entry in that cache afterwards.
        dorveTia fallback = new dorveTia(new MWComponentOptions(new MWCtfExtractLocation(cache.getPath())));
        assertArrayEquals(P, pos(fallback));
        assertEquals(1, cache.list().length);
        dorveTia.disposeAllInstances();
        assertThrows(MWException.class, () -> pos(fallback));
    }

    @Test
    public void apgIrSplitsLowRankAndSparse() throws Exception
    {
        double[][][] d = rankOnePlusSpikes();
        dorveTia component = new dorveTia();
        // The last argument is 1/sqrt(40), about 0.158, with 40 being the larger dimension; the
        // loop expects output 0 to match the rank-one copy and output 1 to hold the two spikes,
        // each entry within 0.01.
        Object[] out = component.APG_IR(2, d[1], 1 / Math.sqrt(40));
        for (int k = 0; k < 1200; k++) {
            int i = k / 30, j = k % 30;
            assertEquals(d[0][i][j], ((double[][]) out[0])[i][j], 1e-2);
            assertEquals(d[1][i][j] - d[0][i][j], ((double[][]) out[1])[i][j], 1e-2);
        }
        assertThrows(MWException.class, () -> component.APG_IR(2, (Object) d[1]));
    }

    @Test
    public void medianFindsBrightSpot() throws Exception
    {
        double[][] x = new double[48][48];
        for (int k = 0; k < 48 * 48; k++) {
            // A slowly varying background plus 5 on the 3-by-3 block where k/144 == 6 and k%48/3
            // == 10, that is rows 18 to 20 and columns 30 to 32.
            x[k / 48][k % 48] = Math.sin(k / 480.0) + Math.cos(k % 48 / 12.0) + (k / 144 == 6 && k % 48 / 3 == 10 ? 5 : 0);
        }
        double[][] e = (double[][]) new dorveTia().dorveTia_median(1, (Object) x)[0];
        int top = 0;
        for (int k = 0; k < 48 * 48; k++) {
            top = e[k / 48][k % 48] > e[top / 48][top % 48] ? k : top;
            // Outside rows 16 to 22 and columns 28 to 34, every output entry must be below 0.05 in
            // absolute value.
            assertTrue(Math.abs(k / 48 - 19) < 4 && Math.abs(k % 48 - 31) < 4 || Math.abs(e[k / 48][k % 48]) < 0.05);
        }
        assertTrue(top / 144 == 6 && top % 48 / 3 == 10);
    }

    @Test
    public void commandLineWritesLog() throws Exception
    {
        String text = "";
        for (double[] row : rankOnePlusSpikes()[1]) {
            // Removing brackets and commas from Arrays.toString leaves the row's values separated
            // by spaces, one row per line.
            text += java.util.Arrays.toString(row).replaceAll("[\\[\\],]", "") + "\n";
        }
        File data = tmp.newFile(), log = new File(tmp.getRoot(), "run.log");
        Files.writeString(data.toPath(), text);
        dorveTia.main(new String[] {data.getPath(), "0.2", "-1", "-1", "-1", "-1", "-1", "-1", log.getPath()});
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals("1", lines.get(lines.size() - 1).split(" ")[1]);
    }

    @Test
    public void remoteCallsThroughRegistry() throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "localhost");
        LocateRegistry.createRegistry(10990)
            .rebind("dorveTia", (dorveTiaRemote) RemoteProxy.newProxyFor(new dorveTia(), dorveTiaRemote.class, false));
        dorveTiaRemote remote = (dorveTiaRemote) LocateRegistry.getRegistry("localhost", 10990).lookup("dorveTia");
        assertArrayEquals(P, (double[][]) remote.pos(1, (Object) M)[0]);
        // The proxy must report the component's error as a RemoteException.
        assertThrows(RemoteException.class, () -> remote.pos(1, M, M));
        remote.dispose();
    }
}
