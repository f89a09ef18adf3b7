package com.iapppay.sdk.main;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the billing SDK's order builder: the order's fields as JSON, signed with the
 * merchant's RSA private key (PKCS#8, Base64) by the JDK.
 */
public class IAppPayOrderUtils {

	private final Map<String, Object> order = new LinkedHashMap<>();

	public void setAppid(String appid) {
		order.put("appid", appid);
	}

	public void setWaresid(int waresid) {
		order.put("waresid", waresid);
	}

	public void setCporderid(String cporderid) {
		order.put("cporderid", cporderid);
	}

	public void setAppuserid(String appuserid) {
		order.put("appuserid", appuserid);
	}

	public void setPrice(float price) {
		order.put("price", price);
	}

	public void setWaresname(String waresname) {
		order.put("waresname", waresname);
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		order.put("cpprivateinfo", cpprivateinfo);
	}

	/** The signed order, or null when the private key can't be read. */
	public String getTransdata(String privateKey) {
		try {
			String transdata = new JSONObject(order).toString();
			Signature signature = Signature.getInstance("MD5withRSA");
			signature.initSign(KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey))));
			signature.update(transdata.getBytes(StandardCharsets.UTF_8));
			return "transdata=" + transdata + "&sign=" + Base64.getEncoder().encodeToString(signature.sign())
					+ "&signtype=RSA";
		} catch (Exception e) {
			return null;
		}
	}
}
