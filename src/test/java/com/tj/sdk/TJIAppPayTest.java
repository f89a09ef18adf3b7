/*
 * Tests payments with the billing stubs. Pay builds an order signed with a freshly generated RSA
 * key and logs it under unity. It then answers through the stub's callback: cancelled unless the
 * test marks the order paid, and an error when the key can't sign.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.iapppay.sdk.main.IAppPay;

public class TJIAppPayTest extends PluginTest {

	static final String PAY = "TJSDK TJIAppPay_OnPayCallBack ";

	/**
	 * setPaid is static in the stub, so it is reset after each test.
	 */
	@After
	public void unpaid() {
		IAppPay.setPaid(false);
	}

	@Test
	public void payAnswersUnpaidUnlessPaidAndErrsWithoutAnOrder() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		String privateKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
		TJIAppPay pay = new TJIAppPay();
		// The private key is the Base64 of its PKCS#8 encoding, the form the order builder
		// decodes.
		pay.Init("YOUR_APP_ID", 3, 0, privateKey);

		// The price is given in cents: 650 shows up as 6.5 in the order.
		pay.Pay(650, "Gems", "unpaid");
		idle(0);
		String order = ShadowLog.getLogsForTag("unity").get(0).msg;
		assertTrue(order, order.contains("\"appid\":\"YOUR_APP_ID\",\"waresid\":3,\"cporderid\":\"unpaid\""));
		assertTrue(order, order.contains("\"price\":6.5,\"waresname\":\"Gems\""));
		assertTrue(order, order.contains("&sign="));

		IAppPay.setPaid(true);
		pay.Pay(600, "Gems", "paid");
		// Re-inits with a key that can't be decoded, so the order can't be signed and badkey
		// reports PAY_ERROR.
		pay.Init("YOUR_APP_ID", 3, 0, "not a key");
		pay.Pay(600, "Gems", "badkey");
		idle(0);
		assertEquals(List.of(PAY + "PAY_CANCEL|unpaid", PAY + "PAY_SUCCESS|paid", PAY + "PAY_ERROR|badkey"), sent());
	}
}
