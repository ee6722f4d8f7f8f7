package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    private static final String TEXT = "uid=7&card=ABC-123&time=1700000000";

    @Test
    public void decryptReturnsWhatSignEncryptedWithTheSameKey() {
        // sign is reversible here: decrypt with the same key gives the text back.
        String cipherText = SignUtil.sign(TEXT, "k3y-of-the-user");
        assertNotEquals(TEXT, cipherText);
        assertEquals(TEXT, SignUtil.decrypt(cipherText, "k3y-of-the-user"));
    }

    @Test
    public void decryptWithAnotherKeyDoesNotGiveTheText() {
        String cipherText = SignUtil.sign(TEXT, "k3y-of-the-user");
        // Only requires a different result, so decrypt may return garbled text rather than throw.
        assertNotEquals(TEXT, SignUtil.decrypt(cipherText, "another-key-0000"));
    }
}
