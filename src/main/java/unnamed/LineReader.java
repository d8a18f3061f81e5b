/*
 * Reads lines from a classpath resource one byte at a time and casts each byte straight to a char,
 * so only single-byte text comes through correctly.
 */
package unnamed;

import java.io.InputStream;

public class LineReader {
    InputStream stream;

    public LineReader(String path) {
        stream =  getClass().getResourceAsStream(path);
    }

    public String readLine() {
        String line = "";
        try {
            int c = stream.read();
            // Reaching end of stream before any character closes the stream and returns null.
            if (c == -1) {
                stream.close();
                return null;
            }

            // A line ends only at '\r' or end of stream. Every '\n' is dropped, so CRLF and CR
            // files split into lines but '\n'-only text does not.
            while (!(c == -1 || c == '\r')) {
                if (c != '\n') { line += (char) c; }
                c = stream.read();
            }
            return line;
        }
        catch (Exception ex) {

        }

        return null;
    }
}
