/*
 * Maps a province and city name to a city code with CityDatabase, saves the result through
 * LocationStore, and announces it with broadcasts. It also holds verifyResource, which decrypts a
 * DES-encrypted id from a resource key and compares it with the key attribute in a secret.xml
 * file.
 */
package com.fentalix.weather.location;

import android.content.Context;
import android.content.Intent;
import android.util.Xml;

import com.fentalix.screensaver.controler.content.CommonResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LocationResolver {

	private CityDatabase cityDatabase;
	private Context context;
	private LocationInfo info;
	

	/**
	 * 构造
	 * 
	 * @param context
	 *            上下文
	 */
	protected LocationResolver(Context context) {
		this.context = null;
		this.context = context;
		this.info = new LocationInfo();
		// Every resolver builds its own CityDatabase, so each construction repeats the copy check
		// and reloads the hotcity list.
		cityDatabase = new CityDatabase(this.context, "mobi_city.db");
	}

	/**
	 * 读取本地资源文件，获取密钥。
	 */
	private static String readSecretKey(File file) {
		String secretKey = null;
		try {
			FileInputStream in;
			in = new FileInputStream(file);
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(in, "utf-8");
			int event = pullParser.getEventType();
			// Walks the whole document. If several secretword tags appear, the last one's key
			// attribute wins; null is returned when there is none or parsing fails.
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if ("secretword".equals(pullParser.getName())) {
						secretKey = pullParser.getAttributeValue(
								pullParser.getNamespace(), "key");
					}
					break;
				}
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return secretKey;
	}

	/**
	 * Fills the shared info object and saves all of it, then sends a module_location_changed
	 * broadcast. ValidateTime is never set here, so it is saved from a null field.
	 */
	private void storeLocation(String province, String city, String district,
			String locationIf, String cityCode) {
		this.info.setCountry("中国");
		this.info.setProvince(province);
		this.info.setCity(city);
		this.info.setDistrict(district);
		this.info.setLocationIf(locationIf);
		this.info.setCityCode(cityCode);
		this.info.setCurrentTime(Long.toString(System.currentTimeMillis()));
		LocationStore locationStore = new LocationStore(this.context);
		locationStore.saveLocation(this.info);
		
		Intent intent=new Intent("module_location_changed");
	    context.sendBroadcast(intent);
		
		LocationService.logInfo(this, "位置" + province + city + district);
	}

	public static boolean verifyResource(CommonResource resource, String path) {
		boolean flag = true;
		try {
			String key = resource.getResourceKey();
			int index = key.indexOf("_");
			// The key must contain an underscore: the part before it becomes the DES key, and the
			// part after it is the hex ciphertext. Without one, substring throws and the method
			// returns false.
			String keySub1 = key.substring(0, index);
			String keySub2 = key.substring(index + 1);
			// 解密
			byte[] skey = keySub1.getBytes();
			// 1 字节 占 8位 ，des加密 密钥位数为 56 位，所以有64位。 8个字节*8 位
			byte[] deskey = new byte[8];
			// Copies at most 8 bytes; a shorter part leaves the remaining key bytes zero. Mode 2
			// below is Cipher.DECRYPT_MODE.
			for (int implicit = 0; (implicit < skey.length) && (implicit < deskey.length); ++implicit) {
				deskey[implicit] = skey[implicit];
			}
			// 进行解密
			SecretKeySpec sp = new SecretKeySpec(deskey, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, sp);
			byte[] rawBytes = hexToBytes(keySub2);
			byte[] keySub3 = cipher.doFinal(rawBytes);
			String secretKey = new String(keySub3);
			// 获取密钥 id
			String[] msg = secretKey.split("_");
			// 密钥 id
			String keyId = msg[1];
			// 读取本地资源密钥
			String filePath = path + "/secret.xml";
			File file = new File(filePath);
			String fileKey = "404";
			if (file.exists()) {
				fileKey = readSecretKey(file);
			}
			// 匹配密钥
			if (keyId != null || !"404".equals(fileKey)) {
				if ("404".equals(fileKey))
					flag = false;
				else if ((keyId != null) && (!keyId.equals(fileKey))) {
					flag = false;
				} else if ((keyId == null) && (fileKey != null)) {
					flag = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	/**
	 * 将十六进制的字符串编码转化成为二进制编码
	 * 
	 * @param hexString
	 *            十六进制的字符串编码
	 * @return 二进制编码
	 */
	private static byte[] hexToBytes(String hexString) {
		// Reads two characters per byte, so 0aFF gives the bytes 0x0A and 0xFF. An odd-length
		// string makes the last two-character read throw.
		byte[] ret = hexString.getBytes();
		byte[] bytes = new byte[ret.length / 2];
		for (int i = 0; i < ret.length; i += 2) {
			String st = new String(ret, i, 2);
			byte bt = (byte) Integer.parseInt(st, 16);
			bytes[i / 2] = bt;
		}
		return bytes;
	}

	/**
	 * 解析位置.
	 */
	protected final String resolveLocation(String country, String province,
			String city, String district) {
		String cityCode=null;
		// Nothing is resolved or stored unless some city row has the province as its parent;
		// otherwise null is returned.
		if ((province != null) && (!province.equals(""))
				&& (this.cityDatabase.hasChildCities(province))) {
			
			if( cityDatabase.cityExists(country, province, city)){
				cityCode=this.cityDatabase.findCity(city).getHolder().getValue();
				// Arguments bind to storeLocation's parameters by position. So country is saved as
				// Province, province as City, city as District, and district as LocationIf.
				storeLocation( country,  province,
						 city,  district,cityCode);
				Intent intent=new Intent("module_location_gps_success");
			    context.sendBroadcast(intent);
			}else{   
				
				// When the city is not found under the province, the province's own PosID is used.
				cityCode=this.cityDatabase.findCity(province).getHolder().getValue();
                storeLocation(country,  province,city,district,
                		 cityCode);
				Intent intent=new Intent("module_location_gps_success");
				context.sendBroadcast(intent);
			}
		}

		return cityCode;
	}
}
