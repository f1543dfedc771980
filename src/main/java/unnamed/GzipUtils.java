/*
 * Compresses and decompresses whole byte arrays in the gzip format, entirely in memory. Each
 * method pumps data between byte-array streams in 4096-byte chunks. It then returns the collected
 * output and closes every stream it opened in a finally block. compress followed by decompress
 * returns the original bytes. An empty array round-trips to an empty array, because compress still
 * writes a full gzip header and trailer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipUtils {

    /**
     * Input must be complete gzip data. The GZIPInputStream constructor reads the header at once
     * and throws an IOException for an empty array or a non-gzip header, before anything is
     * returned. A null array fails in the ByteArrayInputStream constructor.
     */
    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPInputStream gzipInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[4096];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                // A read can return fewer than 4096 bytes, so only the first read bytes of the
                // buffer are copied out.
                int read = gzipInputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } finally {
            // Streams are closed quietly; a close failure never hides the result or the original error.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Reads the whole input through the buffer and feeds each chunk to the gzip stream. The
     * returned array is taken from the underlying ByteArrayOutputStream, not from the gzip stream.
     */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = byteArrayInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                gzipOutputStream.write(buffer, 0, read);
            }
            gzipOutputStream.flush();
            // finish writes the remaining deflated data and the gzip trailer into the byte stream.
            // Without it, toByteArray would return truncated data that decompress rejects.
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } finally {
            // These closes run after the return value has been captured. Anything the gzip stream
            // writes on close therefore cannot change the returned array.
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
