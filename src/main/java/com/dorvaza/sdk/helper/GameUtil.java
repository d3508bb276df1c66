/*
 * Builds account ids and request signatures as lower-case hex MD5 strings over fixed
 * concatenations of their inputs, and obscures text by XOR with a repeating key before Base64.
 */
package com.dorvaza.sdk.helper;

import android.text.TextUtils;
import android.util.Base64;

import com.belbetor.sdk.utils.EncryptUtils;

import java.nio.charset.Charset;

/**
 * 帐号、签名和加密的小工具：签名为 md5（小写十六进制），加密为按密钥逐字节异或后 Base64
 * （密钥为空时即原文的 Base64）。
 */
public class GameUtil {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * 用密钥逐字节异或后 Base64（NO_WRAP）编码；密钥为空时只做 Base64
	 */
	public static String Encrypt(String plain, String key) {
		// A null plain is treated as "", which encodes to "".
		byte[] data = (plain == null ? "" : plain).getBytes(UTF8);
		if (!TextUtils.isEmpty(key)) {
			byte[] k = key.getBytes(UTF8);
			for (int i = 0; i < data.length; i++) {
				// The key repeats: with a 2-byte key, data byte 3 uses key byte 1. "A" (0x41) with
				// key "B" (0x42) gives 0x03, encoded as "Aw==", while an empty key gives "QQ==".
				data[i] = (byte) (data[i] ^ k[i % k.length]);
			}
		}
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * 渠道 key 下的帐号：md5(userType + "_" + openId + "_" + channelKey)；openId 为空时返回 "" 表示出错
	 */
	public static String CalcUserId(String openId, String userType, String channelKey) {
		if (TextUtils.isEmpty(openId)) {
			return "";
		}
		return EncryptUtils.md5(userType + "_" + openId + "_" + channelKey);
	}

	/**
	 * 切换渠道 key 请求的签名：md5(account + channelKey + timestamp + key)
	 */
	public static String SwitchSign(String account, String channelKey, String timestamp, String key) {
		return EncryptUtils.md5(account + channelKey + timestamp + key);
	}

	/**
	 * 登录结果的服务端签名：md5(openId + userType + timestamp + key)；密钥为空时与聚合登录校验给出的签名相同
	 */
	public static String CalcServerSign(String key, String userType, String openId, String timestamp) {
		return EncryptUtils.md5(openId + userType + timestamp + key);
	}
}
