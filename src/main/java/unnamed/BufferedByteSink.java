/*
 * Declares a byte sink that is also a java.nio WritableByteChannel and exposes its backing
 * ByteSinkBuffer through two accessors. Most write methods return the sink itself so calls can be
 * chained, while writeAll returns a long count after taking input from a ByteSource.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedByteSink extends ByteSink, WritableByteChannel {
    ByteSinkBuffer buffer();

    ByteSinkBuffer getBuffer();

    BufferedByteSink emitCompleteSegments();

    @Override // unnamed.ByteSink
    void flush();

    long writeAll(ByteSource source);

    BufferedByteSink writeByte(int value);

    BufferedByteSink writeByteString(ByteString byteString);

    BufferedByteSink writeBytes(byte[] data);

    BufferedByteSink writeBytes(byte[] data, int offset, int byteCount);

    BufferedByteSink writeDecimalLong(long value);

    BufferedByteSink writeInt(int value);

    BufferedByteSink writeLong(long value);

    BufferedByteSink writeShort(int value);

    BufferedByteSink writeUtf8(String string);

    BufferedByteSink writeUtf8(String string, int beginIndex, int endIndex);
}
