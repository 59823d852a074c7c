/*
 * Byte-wise keystream cipher: a 256-entry state is permuted from the key, then each data byte is
 * XORed with a byte drawn from the evolving state. The state is rebuilt on every call, so running
 * the ciphertext through rc4Crypt with the same key returns the plaintext.
 */
package cn.obnezo.common.http;

/**
 *
 * 对需要加密的输入数据进行的编码工具
 */
public class Rc4Cipher {

    /**
     * Fills the state with 0..n-1, then swaps each entry j with one chosen from its value, the
     * previous choice and key byte j mod key.length. The key must be non-empty.
     */
    public static byte[] createKeyState(byte[] key, int nStateLength) {
        byte[] byteKeyStat = new byte[nStateLength];
        for (int i = 0; i < nStateLength; i++) {
            byteKeyStat[i] = (byte) i;
        }

        int nTemp2 = 0;
        for (int j = 0; j < nStateLength; j++) {
            int nTemp = (toUnsigned(byteKeyStat[j]) + nTemp2 + key[j % key.length])
                    % nStateLength;
            byte byteTemp = byteKeyStat[j];
            byteKeyStat[j] = byteKeyStat[nTemp];
            byteKeyStat[nTemp] = byteTemp;
            nTemp2 = nTemp;
        }
        return byteKeyStat;
    }

    // return data,keys!=null
    public static byte[] rc4Crypt(byte[] byteData, String keys) {
        byte[] result = null;
        if (byteData != null && keys != null) {
            // The output has the same length as the input. A null input or null key returns null.
            result = new byte[byteData.length];
            byte[] key = keys.getBytes();
            byte[] byteKeyStat = createKeyState(key, 256);
            int i = 0, j = 0;
            for (int k = 0; k < byteData.length; k++) {
                i = (i + 1) % byteKeyStat.length;
                j = (j + toUnsigned(byteKeyStat[i])) % byteKeyStat.length;
                byte byteTemp = byteKeyStat[i];
                byteKeyStat[i] = byteKeyStat[j];
                byteKeyStat[j] = byteTemp;
                int nTemp = (toUnsigned(byteKeyStat[i]) + toUnsigned(byteKeyStat[j]))
                        % byteKeyStat.length;
                result[k] = (byte) (byteData[k] ^ toUnsigned(byteKeyStat[nTemp]));
            }
        }
        return result;
    }

    public static int toUnsigned(byte b) {
        // Maps a signed byte to 0..255: for example, -1 gives 255 and 5 stays 5.
        return (b + 256) % 256;
    }

}
