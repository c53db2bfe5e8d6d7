/*
 * Collects the text of an input stream on its own thread. run reads it line by line into output,
 * adds a line feed after each line, and closes the reader at end of stream or on a read error.
 * getOutput returns whatever has been gathered so far, so the text is complete only after run has
 * returned.
 */
package app.replay.runtime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamCollector extends Thread {

    private static int stateA;
    private static int stateB;
    private final BufferedReader reader;
    private final StringBuilder output;

    static {
        stateA = 0;
        stateB = 1;
    }

    public StreamCollector(InputStream inputStream) {
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
        this.output = new StringBuilder();
    }

    public final String getOutput() {
        stateA = (((stateB | 91) << 1) - (stateB ^ 91)) % 128;
        int a = stateA;
        stateB = ((a & 5) + (a | 5)) % 128;
        return this.output.toString();
    }

    @Override
    public final void run() {
        StringBuilder sb;
        while (true) {
            try {
                String readLine = this.reader.readLine();
                if (readLine == null) {
                    break;
                }
                sb = this.output;
                // readLine strips each terminator, so a final line that had none still ends with a
                // line feed in output.
                sb.append(new StringBuilder().append(readLine).append(new String(new byte[]{10}, 0).intern()).toString());
            } catch (IOException e) {
                // On a read error, lines read so far stay in output and the reader is closed below.
                break;
            }
        }
        try {
            this.reader.close();
            stateA = (stateB + 117) % 128;
        } catch (IOException e) {
        }
    }
}
