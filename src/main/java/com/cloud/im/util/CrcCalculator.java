/*
 * Computes CRCs of any width up to 64 bits, one input bit at a time with no lookup table. compute
 * shifts the register left and feeds each byte most significant bit first. A CrcParams preset or a
 * custom instance supplies the width, polynomial, initial value, reflection flags and final XOR,
 * and reverseBits performs the reflection. computeCrc32 is the shortcut for the CRC32_IEEE preset.
 */
package com.cloud.im.util;

public class CrcCalculator {

  public static long compute(CrcParams params, byte[] buffer) {
    long crc = params.init;
    // highBit is the register's top bit and mask keeps the low width bits. Width 16 gives 0x8000
    // and 0xFFFF; width 64 shifts highBit out to 0, so mask becomes -1, all 64 bits.
    long highBit = (long) 1 << (params.width - 1);
    long mask = ((highBit << 1) - 1);
    for (int i = 0; i < buffer.length; i++) {
      // Masking with 0xff undoes sign extension, so byte -1 becomes 255.
      long c = ((long) buffer[i]) & 0xff;
      if (params.reflectIn) {
        c = reverseBits(c, 8);
      }

      for (long j = 0x80; j != 0; j >>= 1) {
        // The register is not masked inside the loop. Bits shifted above width never reach the
        // top-bit test or the polynomial XOR, and the final mask drops them.
        long bit = crc & highBit;
        crc <<= 1;
        if ((c & j) != 0) {
          bit ^= highBit;
        }
        if (bit != 0) {
          crc ^= params.poly;
        }
      }
    };

    long ret = crc;
    if (params.reflectOut) {
      ret = reverseBits(ret, params.width);
    }
    ret ^= params.xorOut;

    // For CRC32 of an empty buffer, init 0xFFFFFFFF stays 0xFFFFFFFF when reflected, and XOR with
    // 0xFFFFFFFF gives 0.
    return ret & mask;
  }

  public static long computeCrc32(byte[] buffer) {
    return compute(CrcParams.CRC32_IEEE, buffer);
  }

  private static long reverseBits(long data, int width) {
    long ret = data;
    for (int i = 0; i < width; i++) {
      // Bit i of data moves to bit width-1-i, e.g. reverseBits(0x01, 8) is 0x80. Bits at or above
      // width are kept from data and left for the caller's mask.
      long bit = (long) 1 << (width - i - 1);
      if (((data >> i) & 1) != 0) {
        ret |= bit;
      } else {
        ret &= (~bit);
      }
    }
    return ret;
  }

  public static class CrcParams {
    public static final CrcParams CRC16_CCITT_FALSE =
        new CrcParams(16, 0x1021, 0xffff, false, false, 0x0000);
    public static final CrcParams CRC16_ARC =
        new CrcParams(16, 0x8005, 0x0000, true, true, 0x0000);
    public static final CrcParams CRC16_XMODEM =
        new CrcParams(16, 0x1021, 0x0000, false, false, 0x0000);
    public static final CrcParams CRC16_KERMIT =
        new CrcParams(16, 0x1021, 0x0000, true, true, 0x0000);
    public static final CrcParams CRC32_IEEE =
        new CrcParams(32, 0x04c11db7, 0xffffffffL, true, true, 0xffffffffL);
    public static final CrcParams CRC32_DEFAULT = CRC32_IEEE;
    public static final CrcParams CRC32C =
        new CrcParams(32, 0x1edc6f41, 0xffffffffL, true, true, 0xffffffffL);
    public static final CrcParams CRC32C_DEFAULT = CRC32C;
    public static final CrcParams CRC32_ALT =
        new CrcParams(32, 0x741B8CD7, 0xffffffffL, true, true, 0xffffffffL);
    public static final CrcParams CRC64_ISO =
        new CrcParams(64, 0x1b, 0xffffffffffffffffL, true, true, 0xffffffffffffffffL);
    public static final CrcParams CRC64_ECMA =
        new CrcParams(64, 0x42f0e1eba9ea3693L, 0xffffffffffffffffL, true, true, 0xffffffffffffffffL);

    private int width;
    private long poly;
    private boolean reflectIn;
    private boolean reflectOut;
    private long init;
    private long xorOut;

    public CrcParams(int width, long poly, long init, boolean reflectIn, boolean reflectOut, long xorOut) {
      this.width = width;
      this.poly = poly;
      this.reflectIn = reflectIn;
      this.reflectOut = reflectOut;
      this.init = init;
      this.xorOut = xorOut;
    }
  }
}
