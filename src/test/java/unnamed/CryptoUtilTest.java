/*
 * Encrypts a known text with AES in CBC mode, a zero IV and PKCS5 padding, and frames it with
 * spare bytes on both sides. CryptoUtil.decrypt must read only the given offset and length and
 * return the text. A key whose length AES does not accept must raise IllegalArgumentException.
 */
package unnamed;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class CryptoUtilTest {

	@Test
	public void decryptsAesCbcWithAZeroIvFromTheGivenSlice() throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(StandardCharsets.US_ASCII), "AES"),
				new IvParameterSpec(new byte[16]));
		byte[] sealed = cipher.doFinal("moon at dawn".getBytes(StandardCharsets.US_ASCII));
		// Two bytes before the ciphertext and one after check that both the offset 2 and the
		// length are honoured.
		byte[] framed = new byte[sealed.length + 3];
		System.arraycopy(sealed, 0, framed, 2, sealed.length);
		assertEquals("moon at dawn", CryptoUtil.decrypt("0123456789abcdef", framed, 2, sealed.length));
	}

	@Test
	public void aKeyOfAnotherSizeIsRefused() {
		// short key is 9 bytes, which is not an AES key length (16, 24 or 32 bytes).
		assertThrows(IllegalArgumentException.class, () -> CryptoUtil.decrypt("short key", new byte[16], 0, 16));
	}
}
