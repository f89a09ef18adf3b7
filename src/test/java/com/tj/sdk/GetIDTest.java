/*
 * Checks that GetID finds a layout, an id and a style by name, and that an unknown drawable gives
 * 0 and logs a message under the tag unity.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GetIDTest extends PluginTest {

	@Test
	public void findsResourcesByNameAndLogsUnknownOnes() {
		assertNotEquals(0, GetID.getIdLayout(unity, "gdt_splash"));
		assertNotEquals(0, GetID.getId(unity, "splashContent"));
		assertNotEquals(0, GetID.getStyle(unity, "TJBlack"));
		assertEquals(0, GetID.getDrawable(unity, "logo"));
		assertEquals("resource logo, type drawable undefined.", ShadowLog.getLogsForTag("unity").get(0).msg);
	}
}
