/*
 * Stand-in for the natives of TalraRelUrl (library gcsdkurl, which can't be had): a Robolectric
 * shadow. getUrl and getPayUrl answer the settings (system properties) gcsdkurl.url and
 * gcsdkurl.payUrl, which ConfigServer points at itself; getParam and getPayParam build the form
 * body from their values, URL-encoded, null sent as empty.
 */
package standin;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.talrarel.talrarel.core.TalraRelUrl", isInAndroidSdk = false)
public class ShadowTalraRelUrl {

	public static final String URL = "gcsdkurl.url";
	public static final String PAY_URL = "gcsdkurl.payUrl";

	@Implementation
	public static String getUrl() {
		return System.getProperty(URL);
	}

	@Implementation
	public static String getPayUrl() {
		return System.getProperty(PAY_URL);
	}

	@Implementation
	public static String getParam(String sdkId, String channel, String androidId,
			String subscriberId, String deviceId, String deviceModel, String appKey) {
		return form("sdkId", sdkId, "channel", channel, "androidId", androidId,
				"subscriberId", subscriberId, "deviceId", deviceId, "deviceModel", deviceModel,
				"appKey", appKey);
	}

	@Implementation
	public static String getPayParam(String sdkId, String channel, String androidId,
			String subscriberId, String deviceId, String deviceModel, String type,
			String pointNum, String pointPos, String pointMoney, String appKey) {
		return form("sdkId", sdkId, "channel", channel, "androidId", androidId,
				"subscriberId", subscriberId, "deviceId", deviceId, "deviceModel", deviceModel,
				"type", type, "pointNum", pointNum, "pointPos", pointPos, "pointMoney", pointMoney,
				"appKey", appKey);
	}

	private static String form(String... pairs) {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			String value = pairs[i + 1] == null ? "" : pairs[i + 1];
			body.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
					.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return body.toString();
	}
}
