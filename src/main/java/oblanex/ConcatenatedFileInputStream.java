/*
 * Holds at most one open FileInputStream at a time. advance closes the current stream and opens
 * the next file, and both read methods call advance whenever the current file reports its end,
 * until no files remain and current becomes null.
 */
package oblanex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

/* Reads the files of an enumeration one after another as a single stream. */
public final class ConcatenatedFileInputStream extends InputStream {

    /**
     * Raw enumeration whose elements are cast to File as they are taken.
     */
    private final Enumeration files;

    private InputStream current;

    public ConcatenatedFileInputStream(Enumeration files) throws IOException {
        this.files = files;
        // Opens the first file eagerly, so an empty enumeration leaves current null and every read
        // returns -1.
        advance();
    }

    final void advance() throws IOException {
        InputStream inputStream = this.current;
        if (inputStream != null) {
            inputStream.close();
        }
        this.current = this.files.hasMoreElements() ? new FileInputStream((File) this.files.nextElement()) : null;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        InputStream inputStream = this.current;
        if (inputStream != null) {
            inputStream.close();
            this.current = null;
        }
    }

    @Override
    public final int read() throws IOException {
        InputStream inputStream;
        while (true) {
            inputStream = this.current;
            if (inputStream != null) {
                int read = inputStream.read();
                if (read != -1) {
                    return read;
                }
                advance();
            } else {
                return -1;
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Once all files are used up, -1 is returned before the arguments are checked.
        if (this.current == null) {
            return -1;
        }
        Objects.requireNonNull(buffer);
        if (offset < 0 || length < 0 || length > buffer.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        if (length == 0) {
            return 0;
        }
        // Example: files of 3, 0 and 2 bytes read with length 10 give 3, then 2 (the empty file is
        // skipped inside the loop), then -1.
        do {
            InputStream inputStream = this.current;
            int read = inputStream.read(buffer, offset, length);
            if (read > 0) {
                return read;
            }
            advance();
        } while (this.current != null);
        return -1;
    }
}
