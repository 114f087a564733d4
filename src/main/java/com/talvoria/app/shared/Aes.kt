/*
 * Declares a password-keyed, string-to-string cipher contract with paired encrypt and decrypt
 * methods; initKoin registers the caller's implementation as a Koin singleton.
 */
package com.talvoria.app.shared

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface Aes {
    fun desEncrypt(input: String, password: String): String

    /**
     * Only desDecrypt declares these checked exceptions, so Java callers must catch them for this
     * method alone.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun desDecrypt(input: String, password: String): String
    fun aesEncrypt(input: String, password: String): String
    fun aesDecrypt(input: String, password: String): String
}
