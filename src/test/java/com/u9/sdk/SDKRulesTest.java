/*
 * Robolectric tests of the SDK's plain rules: order and login URL formatting by channel and debug
 * mode, the parameter JSON, PayParams parsing, LoginResult.toJson and httpGet's failure value.
 * config builds an SDKConfigData from a JSON whose confs object holds the channel, the platform,
 * the debug flag and the two URL templates.
 */
package com.u9.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.u9.sdk.utils.SDKTools;

import java.net.ServerSocket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKRulesTest {

	private static SDKConfigData config(int channel, boolean debug, String orderUrl)
			throws Exception {
		return new SDKConfigData(new JSONObject().put("confs", new JSONObject()
				.put("U9_Channel", channel).put("U9_Platform", "ewan").put("U9_DebugMode", debug)
				.put("U9_Login_Url", "login%s/%d?%s")
				.put("U9_Order_Url", orderUrl)));
	}

	private static final String PAY = "{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"serverId\":\"5\","
			+ "\"serverIp\":\"ip\",\"serverPort\":\"80\",\"productName\":\"Gem\","
			+ "\"productDesc\":\"60 gems\",\"money\":6,\"roleVip\":3}";

	@Test
	public void orderUrlTakesTheArgumentsOfItsChannel() throws Exception {
		PayParams pp = PayParams.create(PAY);
		// Channel 507 fills eight fields: channel, roleId, serverIp, serverPort, serverId, the
		// money in hundredths as an integer (6 gives 600), productName and productDesc.
		assertEquals("507|r1|ip|80|5|600|Gem|60 gems",
				config(507, false, "%d|%s|%s|%s|%s|%d|%s|%s").getU9OrderUrl(pp));
		// Channel 523 gives the money as the float text 6.0, followed by 60Gem. Channel 500 stops
		// after serverId.
		assertEquals("523|r1|ip|80|5|6.0|60Gem",
				config(523, false, "%d|%s|%s|%s|%s|%s|%s").getU9OrderUrl(pp));
		assertEquals("500|r1|ip|80|5", config(500, false, "%d|%s|%s|%s|%s").getU9OrderUrl(pp));
		// 2.1f is stored slightly under 2.1. Expecting 210 rather than 209 shows that the
		// hundredths are rounded, not truncated.
		pp.setAmount(2.1f);
		assertEquals("507|r1|ip|80|5|210|Gem|60 gems",
				config(507, false, "%d|%s|%s|%s|%s|%d|%s|%s").getU9OrderUrl(pp));
	}

	@Test
	public void loginUrlCarriesTheDebugSuffix() throws Exception {
		// The template's first %s gets Test only in debug mode, then come the channel and the
		// query, giving login/500?openid=a against loginTest/500?openid=a.
		assertEquals("login/500?openid=a", config(500, false, "").getU9LoginUrl("openid=a"));
		assertEquals("loginTest/500?openid=a", config(500, true, "").getU9LoginUrl("openid=a"));
	}

	@Test
	public void sdkParamJsonGivesChannelPlatformAndTpid() throws Exception {
		SDKConfigData config = config(500, false, "");
		config.tpid = 42;
		JSONObject jo = new JSONObject(config.getSdkParamJson());
		assertEquals(500, jo.getInt("channel"));
		assertEquals("ewan", jo.getString("platformStr"));
		assertEquals(42, jo.getInt("tpid"));
	}

	@Test
	public void payParamsCreateReadsTheJsonOrLeavesFieldsUnset() {
		PayParams pp = PayParams.create(PAY);
		assertEquals("Ann", pp.getRoleName());
		assertEquals("60 gems", pp.getProductDesc());
		assertEquals(6f, pp.getAmount(), 0f);
		assertEquals(3, pp.getRoleVip());
		// A key absent from the JSON gives an empty waresid. Text that is not JSON leaves roleId
		// null and amount 0.
		assertEquals("", pp.getWaresid());

		pp = PayParams.create("not json");
		assertNull(pp.getRoleId());
		assertEquals(0f, pp.getAmount(), 0f);
	}

	@Test
	public void loginResultToJsonDropsANullValue() throws Exception {
		// The null third argument is left out of the JSON, so only sid and channel remain.
		JSONObject jo = new JSONObject(new LoginResult("openid=a", "500", null).toJson());
		assertEquals("openid=a", jo.getString("sid"));
		assertEquals("500", jo.getString("channel"));
		assertEquals(2, jo.length());
	}

	@Test
	public void httpGetGivesNullWhenNothingListens() throws Exception {
		int port;
		// Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
		// there. The request is therefore refused and httpGet returns null.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertNull(SDKTools.httpGet("http://localhost:" + port + "/"));
	}
}
