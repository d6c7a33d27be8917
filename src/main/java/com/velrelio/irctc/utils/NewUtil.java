/*
 * Builds request signatures and salted hashes, decrypts response text and creates a blocking
 * progress dialog. buildRequestSignature hashes its input with MD5 and encrypts it with AES-CBC,
 * using a key and IV from native string(2) and string(3), then Base64- and hex-encodes the
 * ciphertext. decryptResponse runs those encoding steps in reverse with the same key and IV, so
 * the two methods must stay in step. On failure the methods return an empty string or null instead
 * of throwing.
 */
package com.velrelio.irctc.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.Window;

import com.velrelio.irctc.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NewUtil {

    /**
     * These natives need their library loaded before the first call, or the JVM throws
     * UnsatisfiedLinkError; string(1) supplies the hash suffix, and string(2) and string(3) supply
     * the AES key and IV.
     */
    public static native String getProvider(int reqId);

    public static native String getConnectivity(int reqId);

    public static native String string(int reqId);

    public static String md5Hex(String message) throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(message.getBytes());
        byte[] messageDigestMD5 = messageDigest.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte aMessageDigestMD5 : messageDigestMD5) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. For
            // example, byte 0x0A gives 266, then "10a", then "0a", and byte -1 gives 511, then
            // "1ff", then "ff", so the output is always 32 lowercase characters.
            String h = Integer.toString((aMessageDigestMD5 & 0xFF) + 0x100, 16).substring(1);
            hexString.append(h);
        }
        return hexString.toString();
    }

    public static String generateRandomKey() {
        Random random = new SecureRandom();
        StringBuffer keyBuffer = new StringBuffer();

        while (keyBuffer.length() < 16) {
            keyBuffer.append(Integer.toHexString(random.nextInt()));
        }
        // toHexString drops leading zeros, so each int adds 1 to 8 characters; the loop keeps
        // going until there are at least 16, and the result is "meta" plus 16 uppercase hex
        // characters, 20 in all.
        String randomKey = keyBuffer.toString().toUpperCase().substring(0, 16);
        return "meta" + randomKey;
    }

    public static String aesEncrypt(String randomkey, String iv, String rawText) {
        byte[] encrypted = null;
        String encoded = null;
        try {
            // AES needs a 16-byte IV and a 16-, 24- or 32-byte key; other lengths make init throw,
            // which is caught here, so the method returns null.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(randomkey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            encrypted = cipher.doFinal(rawText.getBytes("UTF-8"));
            encoded = new String(android.util.Base64.encode(encrypted, android.util.Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }


    public static String buildRequestSignature(String secureRandom) {
        String md5Hex = "";
        String encryptedStr = "";
        String hexValue = "";

        try {
            secureRandom = secureRandom.trim();
            md5Hex = md5Hex(secureRandom + string(1));
            md5Hex = md5Hex.trim();

            String generalKey = string(2);
            String salt = string(3);
            encryptedStr = NewUtil.aesEncrypt(generalKey, salt, secureRandom);
            // trim strips the trailing newline that Base64.DEFAULT appends; a null from aesEncrypt
            // throws here, and the method then returns "".
            encryptedStr = encryptedStr.trim();

            byte[] buf = encryptedStr.getBytes();
            if (buf == null) {
                hexValue = "";
            } else {
                StringBuffer sb = new StringBuffer(buf.length * 2);
                String s = "0123456789ABCDEF";
                for (byte b : buf) {
                    // Upper then lower nibble of each byte of the Base64 text, for example 'A'
                    // (0x41) becomes "41".
                    char c = s.charAt((b >> 4) & 15);
                    sb.append(c);

                    c = s.charAt(b & 15);
                    sb.append(c);
                }
                hexValue = sb.toString();
            }

            md5Hex = md5Hex.toUpperCase();
            // The result has the form MD5 in uppercase, then '#', then the uppercase hex of the
            // Base64 ciphertext.
            hexValue = md5Hex+"#"+hexValue;
        } catch (Exception e) {

        }
        return hexValue ;
    }

    public static String decryptResponse(String encryptedStr) {
        String generalKey = string(2);
        String inputSalt = string(3);

        // Each pair of hex digits becomes one byte, so "4142" gives the text "AB"; with an odd
        // length the last character is ignored.
        int len = encryptedStr.length() / 2;
        byte[] buf = new byte[len];

        for (int idx = 0; idx < len; idx++) {
            String str = encryptedStr.substring(idx * 2, idx * 2 + 2);
            // Non-hex input throws NumberFormatException here, outside the try, so it reaches the
            // caller instead of producing null.
            byte b = (byte) Integer.valueOf(str, 16).intValue();
            buf[idx] = b;
        }

        encryptedStr = new String(buf);

        String decrypted = null;

        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(inputSalt.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(generalKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            // A wrong key, IV or padding makes doFinal throw, and the method then returns null.
            byte[] results = cipher.doFinal(android.util.Base64.decode(encryptedStr.getBytes(), android.util.Base64.DEFAULT));
            decrypted = new String(results); // let's convert it to string
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decrypted;
    }

    public static String hashWithSalt(String secureRandom) {
        String hexValue = "";

        try {
            secureRandom = secureRandom.trim();
            // The same MD5 step as buildRequestSignature, but with a fixed suffix in place of
            // native string(1); any exception leaves the result as "".
            hexValue = md5Hex(secureRandom + "<REQUEST_SALT>");
            hexValue = hexValue.trim();
            hexValue = hexValue.toUpperCase();
        } catch (Exception e) {

        }

        return hexValue;
    }

    public static Dialog createProgressDialog(Context context) {
        Dialog progressDialog = new Dialog(context, android.R.style.Theme_Light);
        // Android requires requestWindowFeature to run before setContentView, or it throws, so
        // this order must stay.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progress_dialog);
        // Back presses won't dismiss it, so the caller must call dismiss on every path, failures
        // included.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return progressDialog;
    }
}
