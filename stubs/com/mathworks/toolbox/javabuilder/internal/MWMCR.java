/*
 * Runs each M-function by writing Octave code to a separate octave-cli process and parsing marked
 * lines from its output, unlike the MATLAB Runtime, which runs the component's archive itself.
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the MATLAB Runtime's Java API: one runtime instance, which runs the component's
 * M-functions in a GNU Octave process of its own.
 */
public class MWMCR
{
    private static final String MARK = "@@MWMCR ";

    private PrintWriter fIn;

    private final BufferedReader fOut;

    private MWMCR(Path folder) throws IOException
    {
        Process octave = new ProcessBuilder("octave-cli", "--quiet", "--no-init-file", "--no-history")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        fIn = new PrintWriter(octave.getOutputStream(), true);
        fOut = new BufferedReader(new InputStreamReader(octave.getInputStream()));
        fIn.println("addpath(" + quote(folder.toString()) + ");");
    }

    /**
     * Unpacks <code>name.ctf</code> from the options' source into the extract location's folder
     * <code>id</code> and starts Octave with that folder on its path.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name,
                                    String id, int[] version) throws MWException
    {
        Path folder = Path.of(options.getExtractLocation().getPath(), id);
        try (InputStream ctf = options.getCtfSource().open(name)) {
            if (ctf == null) {
                throw new MWException("No archive " + name + ".ctf found");
            }
            Files.createDirectories(folder);
            ZipInputStream zip = new ZipInputStream(ctf);
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                Files.copy(zip, folder.resolve(e.getName()), StandardCopyOption.REPLACE_EXISTING);
            }
            return new MWMCR(folder);
        } catch (IOException e) {
            throw new MWException("Cannot load " + name + ".ctf: " + e);
        }
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Calls the signature's function with the rhs values and sets its lhs.size() outputs into
     * lhs as double[][].
     */
    public synchronized void invoke(List lhs, List rhs, MWFunctionSignature signature)
        throws MWException
    {
        if (fIn == null) {
            throw new MWException("The runtime instance has been disposed");
        }
        StringBuilder call = new StringBuilder("try\n");
        for (int i = 1; i <= lhs.size(); i++) {
            call.append(i == 1 ? "[o1" : ",o" + i).append(i == lhs.size() ? "]=" : "");
        }
        call.append(signature.name).append("(");
        for (int i = 0; i < rhs.size(); i++) {
            call.append(i == 0 ? "" : ",").append(toOctave(rhs.get(i)));
        }
        call.append(");\nprintf('" + MARK + "OK\\n');\n");
        for (int i = 1; i <= lhs.size(); i++) {
            call.append("printf('" + MARK + "%d %d',size(o" + i + "));")
                .append("printf(' %.17g',double(o" + i + "));printf('\\n');\n");
        }
        fIn.print(call.append("catch e\nprintf('" + MARK + "ERR\\n%s\\n',e.message);\nend\n")
                  .append("printf('" + MARK + "END\\n');fflush(stdout);\n"));
        fIn.flush();
        String line = read(), error = null;
        for (int i = 0; !line.endsWith(MARK + "END"); line = read()) {
            if (line.endsWith(MARK + "ERR")) {
                error = "";
            } else if (error != null) {
                error += line + "\n";
            } else if (line.endsWith(MARK + "OK")) {
                System.out.print(line.substring(0, line.length() - MARK.length() - 2));
            } else if (i < lhs.size() && line.startsWith(MARK)) {
                String[] values = line.substring(MARK.length()).split(" ");
                int rows = Integer.parseInt(values[0]);
                double[][] output = new double[rows][Integer.parseInt(values[1])];
                for (int k = 2; k < values.length; k++) {
                    output[(k - 2) % rows][(k - 2) / rows] =
                        Double.parseDouble(values[k].replace("Inf", "Infinity"));
                }
                // Outputs are stored as plain double[][] arrays, whereas the MATLAB Runtime
                // returns MWArray objects.
                lhs.set(i++, output);
            } else {
                System.out.println(line);
            }
        }
        if (error != null) {
            throw new MWException(error.trim());
        }
    }

    /**
     * Calls the signature's function with the strings as char arguments and no outputs.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(Arrays.asList(), Arrays.asList(args), signature);
    }

    /**
     * Ends the Octave process by closing its input; later calls fail.
     */
    public synchronized void dispose()
    {
        if (fIn != null) {
            fIn.close();
            fIn = null;
        }
    }

    private String read() throws MWException
    {
        try {
            String line = fOut.readLine();
            if (line != null) {
                return line;
            }
        } catch (IOException e) {
            // reported below
        }
        throw new MWException("Octave has ended");
    }

    private static String quote(String text)
    {
        return "'" + text.replace("'", "''") + "'";
    }

    private static String toOctave(Object value) throws MWException
    {
        if (value instanceof String) {
            return quote((String) value);
        } else if (value instanceof Number) {
            return toOctave(new double[][] {{((Number) value).doubleValue()}});
        } else if (value instanceof double[]) {
            return toOctave(new double[][] {(double[]) value});
        } else if (value instanceof double[][]) {
            StringBuilder matrix = new StringBuilder("[");
            for (double[] row : (double[][]) value) {
                for (double v : row) {
                    matrix.append(Double.toString(v).replace("Infinity", "Inf")).append(" ");
                }
                matrix.append(";");
            }
            return matrix.append("]").toString();
        }
        // Only strings, numbers, and one- or two-dimensional double arrays are accepted here; the
        // MATLAB Runtime converts many more Java types.
        throw new MWException("Unsupported argument type: " + value);
    }
}
