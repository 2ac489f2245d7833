package galrirex.comm;

import java.util.Properties;

/**
 * Settings every terminal shares, read from the router's settings.
 */
public class GlobalSetting {

	private final boolean saturdaySunday;

	public GlobalSetting(Properties settings) {
		saturdaySunday = Boolean.parseBoolean(settings.getProperty("saturdaySunday", "false"));
	}

	/** Whether Saturday and Sunday can be ordered. */
	public boolean getSaturdaySunday() {
		return saturdaySunday;
	}
}
