/*
 * Implements the shared Aes interface with the platform's Cipher API. AES results are encoded as
 * Base64 and DES results as hex. Each call builds a new Cipher with the bare algorithm name, so
 * the provider's default mode and padding apply. A decrypt call therefore needs the same password
 * and encoding as the matching encrypt call. AES keys come from aesKey, and DES keys come from
 * getRawKey.
 */
package com.talvoria.nova.security

import com.talvoria.app.shared.Aes
import com.talvoria.app.shared.fromBase64
import com.talvoria.app.shared.fromHexString
import com.talvoria.app.shared.toBase64
import com.talvoria.app.shared.toHexString

import java.security.Key

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.SecretKeySpec

class AESImplement : Aes {
    companion object {
        private const val DES = "DES"
    }

    override fun aesEncrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey(password), "AES"))
        val result = cipher.doFinal(input.encodeToByteArray())
        return result.toBase64()
    }

    override fun aesDecrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey(password), "AES"))
        // doFinal throws when the input was not encrypted with the same key, or when the Base64 is
        // corrupted.
        val result = cipher.doFinal(input.fromBase64())
        return result.decodeToString()
    }

    override fun desEncrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance(DES)
        cipher.init(Cipher.ENCRYPT_MODE, getRawKey(password))
        val result = cipher.doFinal(input.encodeToByteArray())
        return result.toHexString()
    }

    override fun desDecrypt(input: String, password: String): String {
        val cipher = Cipher.getInstance(DES)
        cipher.init(Cipher.DECRYPT_MODE, getRawKey(password))
        val result = cipher.doFinal(input.fromHexString())
        return result.decodeToString()
    }

    /**
     * The key text's UTF-8 bytes when they are 16, 24 or 32 long; any other length is zero-padded
     * to the next of those sizes (cut at 32), since the key texts (a prefix and the company id)
     * come in any length.
     */
    private fun aesKey(password: String): ByteArray {
        val bytes = password.encodeToByteArray()
        // For example, a 20-byte text is padded with zeros to 24 bytes, and a 40-byte text is cut
        // to 32 bytes.
        return bytes.copyOf(intArrayOf(16, 24, 32).firstOrNull { it >= bytes.size } ?: 32)
    }

    private fun getRawKey(key: String): Key {
        // DESKeySpec uses the first 8 bytes of the text and throws InvalidKeyException when fewer
        // than 8 bytes are given.
        val dks = DESKeySpec(key.encodeToByteArray())
        val keyFactory = SecretKeyFactory.getInstance(DES)
        val secretKey: SecretKey = keyFactory.generateSecret(dks)
        return secretKey
    }
}
