/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 * hash resets the state and feeds the bytes through update, which fills a 64-byte buffer and runs
 * transformBlock on each full block. finish then appends padding and the bit length and writes the
 * four state words out as the 16 digest bytes. state, count, buffer and digestBytes are instance
 * fields shared across these calls, so one instance must not hash on two threads at once.
 */
package com.valrolio.wish.net.security;

/**************************************************************
 * MD5的算法在RFC1321 中定义
 ***************************************************************/
public class Md5 {
    public Md5() {
        reset();
    }

    // Reset the byte count and load the initial state
    private void reset() {
        // count[0] is the running message length in bits and count[1] collects its carries; state
        // holds the four running hash words.
        count[0] = count[1] = 0L;
        state[0] = 1732584193L;// Load magic initialization constants.
        state[1] = 4023233417L;
        state[2] = 2562383102L;
        state[3] = 271733878L;
    }

    // Round step operations.

    private long stepHH(long a, long b, long c, long d, long x, long s,
                        long ac)
    {
        // Only the low 32 bits matter: the sum is truncated to int and rotated left by s (an
        // unsigned right shift of 32 - s plus a left shift of s), then b is added as a long. The
        // result may exceed 32 bits or be negative, which later int casts and encodeLongs discard.
        int temp = (int) (boolH(b, c, d) + x + ac + a);
        return (temp >>> (int) (32L - s)) + (temp << (int) s) + b;
    }

    private long stepII(long a, long b, long c, long d, long x, long s,
                        long ac)
    {
        int temp = (int) (boolI(b, c, d) + x + ac + a);
        return (temp >>> (int) (32L - s)) + (temp << (int) s) + b;
    }

    // Returns the lowercase hex MD5 digest of the UTF-8 bytes of message
    public String hash(String message)
    {
        // Resetting first lets one instance hash many messages; without it, the previous message's
        // state and count would carry over.
        reset();// Initialize the MD5 computation
        try {
            // A null message throws NullPointerException here, which is caught, so the method then
            // returns the digest of empty input.
            update(message.getBytes("UTF-8"),
                    message.getBytes("UTF-8").length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish(); // finish the MD5 computation
        hexDigest = "";
        // Each byte becomes two hex digits, so the 16 digest bytes give 32 characters; toHex
        // yields uppercase, hence the final toLowerCase.
        for (int i = 0; i < digestBytes.length; i++) {
            hexDigest = hexDigest + toHex(digestBytes[i]);
        }
        return hexDigest.toLowerCase();

    }

    private long stepGG(long a, long b, long c, long d, long x, long s,
                        long ac)
    {
        int temp = (int) (boolG(b, c, d) + x + ac + a);
        return (temp >>> (int) (32L - s)) + (temp << (int) s) + b;
    }

    private long stepFF(long a, long b, long c, long d, long x, long s,
                        long ac)
    {
        int temp = (int) (boolF(b, c, d) + x + ac + a);
        return (temp >>> (int) (32L - s)) + (temp << (int) s) + b;
    }

    public static String toHex(byte number) {

        char digits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // number is widened to int with its sign before >>> 4, so the mask is needed: byte -1
        // gives 0x0FFFFFFF & 0x0F = 15, and with a low nibble of 15 the result is "FF".
        char data[] = {digits[(number >>> 4) & 0x0F],
                digits[number & 0x0F]};
        return (new String(data));
    }

    /**
     * Public and overwritten by every hash call; it keeps the last digest in the uppercase form
     * built before toLowerCase.
     */
    public String hexDigest;
    // Update the message digest with the specified array of
    // bytes
    private void update(byte[] input, int inputLen) {
        // Local buffer for whole 64-byte blocks taken straight from the input; the field
        // this.buffer instead keeps the partial block between calls.
        byte[] buffer = new byte[64];

        // find position in buffer where input will go
        int index = (int) (count[0] >>> 3) & 0x3f;

        // index is the number of bytes already in the partial block (bits / 8 mod 64). The compare
        // carries a wrapped low count into count[1], and inputLen >>> 29 adds the bits that
        // inputLen << 3 shifts out.
        if ((count[0] += (inputLen << 3)) < (inputLen << 3))
            count[1]++;
        count[1] += inputLen >>> 29;

        // space left in buffer
        int partLen = 64 - index;
        int i;
        // Example: with 10 bytes buffered (partLen 54), a 100-byte input fills the block with 54
        // bytes, the loop starts at i = 54 and stops since 117 is not below 100, and the last 46
        // bytes go to offset 0.
        if (inputLen >= partLen) {
            // fill remaining space in buffer
            copyBytes(this.buffer, input, index, 0, partLen);

            // transform the filled buffer
            transformBlock(this.buffer);

            // transform parts as long input remains
            for (i = partLen; i + 63 < inputLen; i += 64) {
                // copy current part to local buffer
                copyBytes(buffer, input, 0, i, 64);

                // transform current part
                transformBlock(buffer);
            }

            // remaining input goes to the start of the buffer
            index = 0;
        } else
            i = 0;

        // fill buffer with remaining input
        copyBytes(this.buffer, input, index, i, inputLen - i);
    }

    // Finish the MD5 computation and store the digest.
    // Postcondition: digest is set.
    private void finish() {

        byte[] bits = new byte[8];

        // The length is taken before padding because update advances count; encoding it afterwards
        // would record the padded length.
        encodeLongs(bits, count, 8);

        int index = (int) (count[0] >>> 3) & 0x3f;
        // Padding brings the byte count to 56 mod 64 so that the 8 length bytes end a block;
        // padLen runs from 1 to 64. Index 3 gives 53, index 56 gives 64, and index 60 gives 60,
        // which spills into a second block.
        int padLen = (index < 56 ? 56 - index : 120 - index);
        // update padded message
        update(PADDING, padLen);

        // update length appendix
        update(bits, 8);

        // Only the low 32 bits of each state word are written, four bytes each, least significant
        // byte first.
        encodeLongs(digestBytes, state, 16);
    }

    // copy array elements, like System.arraycopy
    private void copyBytes(byte[] to, byte[] from, int toOffset,
                           int fromOffset, int length)
    {

        for (int i = 0; i < length; i++) {
            to[toOffset + i] = from[fromOffset + i];
        }
    }

    // Apply the MD5 transformation
    // Precondition: state is initialized.
    // Postcondition: Processes a single 64byte block,
    // Updating the state of MD5.
    private void transformBlock(byte block[]) {
        // Works on the copies a to d and adds them back into state at the end, so each block
        // builds on the result of all earlier blocks.
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];
        long x[] = new long[16];

        // x receives the block as 16 little-endian 32-bit words.
        decodeBytes(x, block, 64);

        /* Round 1 */
        a = stepFF(a, b, c, d, x[0], 7, 3614090360L); // 1
        // Each step overwrites one register, cycling a, d, c, b, and passes the other three in
        // rotated order.
        d = stepFF(d, a, b, c, x[1], 12, 3905402710L);// 2

        c = stepFF(c, d, a, b, x[2], 17, 606105819L); // 3
        b = stepFF(b, c, d, a, x[3], 22, 3250441966L);// 4

        a = stepFF(a, b, c, d, x[4], 7, 4118548399L); // 5
        d = stepFF(d, a, b, c, x[5], 12, 1200080426L);// 6

        c = stepFF(c, d, a, b, x[6], 17, 2821735955L);// 7
        b = stepFF(b, c, d, a, x[7], 22, 4249261313L);// 8

        a = stepFF(a, b, c, d, x[8], 7, 1770035416L); // 9
        d = stepFF(d, a, b, c, x[9], 12, 2336552879L);// 10
        c = stepFF(c, d, a, b, x[10], 17, 4294925233L);// 11
        b = stepFF(b, c, d, a, x[11], 22, 2304563134L);// 12

        a = stepFF(a, b, c, d, x[12], 7, 1804603682L); // 13
        d = stepFF(d, a, b, c, x[13], 12, 4254626195L);// 14
        c = stepFF(c, d, a, b, x[14], 17, 2792965006L);// 15
        b = stepFF(b, c, d, a, x[15], 22, 1236535329L);// 16

        /* Round 2 */
        a = stepGG(a, b, c, d, x[1], 5, 4129170786L);  // 17
        // Round 2 reads the message words 1, 6, 11, 0, ..., stepping by 5 modulo 16.
        d = stepGG(d, a, b, c, x[6], 9, 3225465664L);  // 18
        c = stepGG(c, d, a, b, x[11], 14, 643717713L); // 19
        b = stepGG(b, c, d, a, x[0], 20, 3921069994L); // 20

        a = stepGG(a, b, c, d, x[5], 5, 3593408605L);  // 21
        d = stepGG(d, a, b, c, x[10], 9, 38016083L);   // 22
        c = stepGG(c, d, a, b, x[15], 14, 3634488961L);// 23
        b = stepGG(b, c, d, a, x[4], 20, 3889429448L); // 24

        a = stepGG(a, b, c, d, x[9], 5, 568446438L);   // 25
        d = stepGG(d, a, b, c, x[14], 9, 3275163606L); // 26
        c = stepGG(c, d, a, b, x[3], 14, 4107603335L); // 27
        b = stepGG(b, c, d, a, x[8], 20, 1163531501L); // 28

        a = stepGG(a, b, c, d, x[13], 5, 2850285829L); // 29
        d = stepGG(d, a, b, c, x[2], 9, 4243563512L);  // 30
        c = stepGG(c, d, a, b, x[7], 14, 1735328473L); // 31
        b = stepGG(b, c, d, a, x[12], 20, 2368359562L);// 32

        /* Round 3 */
        a = stepHH(a, b, c, d, x[5], 4, 4294588738L);  // 33
        // Round 3 reads the words 5, 8, 11, 14, 1, ..., stepping by 3 modulo 16.
        d = stepHH(d, a, b, c, x[8], 11, 2272392833L); // 34
        c = stepHH(c, d, a, b, x[11], 16, 1839030562L);// 35
        b = stepHH(b, c, d, a, x[14], 23, 4259657740L);// 36

        a = stepHH(a, b, c, d, x[1], 4, 2763975236L);  // 37
        d = stepHH(d, a, b, c, x[4], 11, 1272893353L); // 38
        c = stepHH(c, d, a, b, x[7], 16, 4139469664L); // 39
        b = stepHH(b, c, d, a, x[10], 23, 3200236656L);// 40

        a = stepHH(a, b, c, d, x[13], 4, 681279174L);  // 41
        d = stepHH(d, a, b, c, x[0], 11, 3936430074L); // 42
        c = stepHH(c, d, a, b, x[3], 16, 3572445317L); // 43
        b = stepHH(b, c, d, a, x[6], 23, 76029189L);   // 44

        a = stepHH(a, b, c, d, x[9], 4, 3654602809L);  // 45
        d = stepHH(d, a, b, c, x[12], 11, 3873151461L);// 46
        c = stepHH(c, d, a, b, x[15], 16, 530742520L); // 47
        b = stepHH(b, c, d, a, x[2], 23, 3299628645L); // 48

        /* Round 4 */
        a = stepII(a, b, c, d, x[0], 6, 4096336452L);  // 49
        // Round 4 reads the words 0, 7, 14, 5, ..., stepping by 7 modulo 16.
        d = stepII(d, a, b, c, x[7], 10, 1126891415L); // 50
        c = stepII(c, d, a, b, x[14], 15, 2878612391L);// 51
        b = stepII(b, c, d, a, x[5], 21, 4237533241L); // 52

        a = stepII(a, b, c, d, x[12], 6, 1700485571L); // 53
        d = stepII(d, a, b, c, x[3], 10, 2399980690L); // 54
        c = stepII(c, d, a, b, x[10], 15, 4293915773L);// 55
        b = stepII(b, c, d, a, x[1], 21, 2240044497L); // 56

        a = stepII(a, b, c, d, x[8], 6, 1873313359L);  // 57
        d = stepII(d, a, b, c, x[15], 10, 4264355552L);// 58
        c = stepII(c, d, a, b, x[6], 15, 2734768916L); // 59
        b = stepII(b, c, d, a, x[13], 21, 1309151649L);// 60

        a = stepII(a, b, c, d, x[4], 6, 4149444226L);  // 61
        d = stepII(d, a, b, c, x[11], 10, 3174756917L);// 62
        c = stepII(c, d, a, b, x[2], 15, 718787259L);  // 63
        b = stepII(b, c, d, a, x[9], 21, 3951481745L); // 64

        // These additions can carry past 32 bits, which does no harm because every later use keeps
        // only the low 32 bits.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    // Encodes input (long) into output (byte[]).
    // Assumes len is a multiple of 4.
    private void encodeLongs(byte output[], long input[], int len) {
        int i, j;

        // Little-endian: the word 0x04030201 gives the bytes 01, 02, 03, 04. len counts output
        // bytes, so 16 writes all four state words and 8 writes the two count words.
        for (i = 0, j = 0; j < len; i++, j += 4) {
            output[j] = (byte) (input[i] & 0xffL);
            output[j + 1] = (byte) ((input[i] >>> 8) & 0xffL);
            output[j + 2] = (byte) ((input[i] >>> 16) & 0xffL);
            output[j + 3] = (byte) ((input[i] >>> 24) & 0xffL);
        }
    }

    // Decodes input (byte[]) into output (long[]).
    // Assumes len is a multiple of 4.
    private void decodeBytes(long output[], byte input[], int len)
    {
        int i, j;

        // toUnsigned stops negative bytes from sign-extending into the upper bits before shifting;
        // the bytes 01, 02, 03, 04 give 0x04030201.
        for (i = 0, j = 0; j < len; i++, j += 4)
            output[i] = ((toUnsigned(input[j])) |
                    (toUnsigned(input[j + 1]) << 8) |
                    (toUnsigned(input[j + 2]) << 16) | (toUnsigned(input[j + 3]) << 24));
    }

    public static long toUnsigned(byte b) {
        long lb = (long) b;
        // Example: byte -1 widens to -1L and masking gives 255; non-negative bytes pass through
        // unchanged.
        if (lb < 0) {
            lb = lb & 0xFFL;
        }
        return lb;
    }

    /**
     * Bitwise choice: where x has a bit set take y's bit, otherwise take z's.
     */
    private long boolF(long x, long y, long z) {
        return ((x & y) | (~x & z));
    }

    /**
     * Four running hash words; only their low 32 bits are meaningful.
     */
    private long state[] = new long[4];

    /**
     * Where z has a bit set take x's bit, otherwise take y's.
     */
    private long boolG(long x, long y, long z) {
        return ((x & z) | (y & ~z));
    }

    /**
     * Bitwise parity of the three inputs.
     */
    private long boolH(long x, long y, long z) {
        return (x ^ y ^ z);
    }

    private long boolI(long x, long y, long z) {
        return (y ^ (x | ~z));
    }

    private long count[] = new long[2];

    /**
     * Holds the bytes of an incomplete 64-byte block between update calls.
     */
    private byte buffer[] = new byte[64];

    /**
     * Filled by finish and read by hash.
     */
    private byte digestBytes[] = new byte[16];

    /**
     * One 0x80 byte followed by zeros; finish uses its first 1 to 64 bytes as padding.
     */
    static final byte[] PADDING = new byte[64];
    static {
        PADDING[0] = (byte) 0x80;
    }
}
