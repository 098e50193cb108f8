/*
 * Provides static encode and decode helpers; both return their argument unchanged, so getLogname's
 * decode call passes the stored name through as is.
 */
package com.zh.ugimg.le;

import java.nio.charset.Charset;

public class EndeCode
{
  

	 //加密密钥
    private static final String key0 = "AF^SKJDS%$#*&kldfsl96,;sdsksut";
    private static final Charset charset = Charset.forName("UTF-8");
    private static byte[] keyBytes = key0.getBytes(charset);
    //编码方法,当前原样返回
   public static String encode(String enc) 
    {
    	return enc;
    }
    //解码方法,当前原样返回
    public static String decode(String dec) 
    {
    	return dec;
    }
    
 
}
