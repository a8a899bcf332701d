/*
 * Decrypts a byte slice with AES in CBC mode with PKCS5 padding and returns the plaintext decoded
 * as US-ASCII, letting every failure escape unchecked.
 */
package unnamed;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
  public static String decrypt(String key, byte[] data, int offset, int len) {
    try {
      byte[] k = key.getBytes(Charset.forName("US-ASCII"));

      // The key must encode to exactly 16 bytes, that is 16 ASCII characters, which selects
      // AES-128.
      if (k.length != 16) {
        throw new IllegalArgumentException("Invalid key size.");
      }

      SecretKeySpec sk = new SecretKeySpec(k, "AES");
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(new byte[16]));

      byte[] decrypted = c.doFinal(data, offset, len);
      return new String(decrypted, Charset.forName("US-ASCII"));
    } catch (Throwable t) {
      // sneakyThrow never returns normally; the throw here only satisfies the compiler, so checked
      // errors such as BadPaddingException reach callers undeclared.
      throw sneakyThrow(t);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow( Throwable t ) throws T {
    throw (T) t;
  }
}
