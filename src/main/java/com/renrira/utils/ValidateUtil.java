/*
 * Static helpers check emptiness, integer parsing, mobile-number format and ID-card input, and
 * build an MD5 hex digest; isNotEmpty and isIDcard build on isEmpty.
 */
package com.renrira.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证的工具类
 * 
 */
public class ValidateUtil {

	/**
	 * 判断对象是否为空,这里包括String,List,Set,Map,以及String[]和int[]
	 * @return boolean true-是空值 false 非空值
	 */
	public static boolean isEmpty(Object obj){
		// null counts as empty; a String is empty only when it is exactly "", so " " is not empty.
		if(obj == null){
			return true;
		}
		if(obj instanceof String){
			String str = (String) obj;
			return "".equals(str)?true:false;
		}
		if(obj instanceof List){
			List list = (List) obj;
			return list.size() != 0 ? false : true;
		}
		if(obj instanceof Map){
			Map map = (Map) obj;
			return map.size() != 0 ? false : true;
		}
		if(obj instanceof String[]){
			String[] arr = (String[]) obj;
			return arr.length != 0 ? false : true;
		}
		if(obj instanceof int[]){
			int[] arr1 = (int[]) obj;
			return arr1.length != 0 ? false : true;
		}
		if(obj instanceof Set){
			Set list = (Set) obj;
			return list.size() != 0 ? false : true;
		}
		// Any other type, e.g. an Integer or a long[], is never treated as empty.
		return false;
	}
	
	/**
	 * 判断对象是否不为空,这里包括String,List,Set,Map,以及String[]和int[]
	 */
	public static boolean isNotEmpty(Object obj){
		return !isEmpty(obj);
	}
	
	/**
	 * 判断字符串是否为Int
	 */
	public static boolean isInt(String value){
		// Integer.valueOf throws for null, for decimals like 1.5 and for values outside int range
		// like 2147483648, all giving false; a leading sign, as in -5, is accepted.
		try{
			Integer.valueOf(value);
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 验证手机号
	 */
	public static boolean isMobileNumber(String mobiles) {
		// Accepts exactly 11 digits starting with 1, e.g. 13800000000; spaces, dashes and a
		// country prefix all fail.
		Pattern p = Pattern.compile("^((1[0-9][0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	
	/**
	 * 对String进行MD5加密
	 * @param value 要加密的字符串
	 * @return 加密后的字符串
	 */
	public static String getMD5(String value) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(value.getBytes("UTF-8"));
			byte b[] = md.digest();
			int i;
			StringBuilder buf = new StringBuilder();
			for (int n = 0; n < b.length; n++) {
				i = b[n];
				if (i < 0) {
					i += 256;
				}
				// Pads a single hex digit, such as a, to 0a so the digest is always 32 characters.
				if ((Integer.toHexString(i).length() == 1)) {
					buf.append("0");
					buf.append(Integer.toHexString(i));
				}
				else {
					buf.append(Integer.toHexString(i));
				}
			}
			return buf.toString();
		}
		catch (NoSuchAlgorithmException e) {
		}
		catch (UnsupportedEncodingException e) {
		}
		// An encoding or algorithm failure yields an empty string.
		return "";
	}
	
	/**
	 * 身份证验证
	 */
	public static boolean isIDcard(String idcard) {
		// Null, empty or shorter than 15 characters fails before an IdcardValidator is built.
		if (isEmpty(idcard)||idcard.length()<15)
			return false;
		
		IdcardValidator idcardValidator = new IdcardValidator();
		return idcardValidator.isValidatedAllIdcard(idcard);
	}
}
