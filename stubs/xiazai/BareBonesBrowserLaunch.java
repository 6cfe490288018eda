// Stand-in for the outside BareBonesBrowserLaunch utility, which no registry serves: it opens an
// address in the user's browser through the system's own opener.
package xiazai;

import java.io.IOException;

public class BareBonesBrowserLaunch {

	/**
	 * Open the address in the default browser.
	 */
	public static void openURL(String url) {
		String osName = System.getProperty("os.name");
		String[] command;
		if (osName.startsWith("Windows")) {
			command = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
		} else if (osName.startsWith("Mac OS")) {
			command = new String[] { "open", url };
		} else {
			command = new String[] { "xdg-open", url };
		}
		try {
			new ProcessBuilder(command).inheritIO().start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
