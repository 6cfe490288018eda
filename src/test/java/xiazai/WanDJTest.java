/*
 * Drives the program through WanDJ.main the way a user would, then finds its window by polling for
 * a showing frame. Each download check types into the top text field and clicks the first button,
 * all on the event thread. It then expects the full download address in the lower field and a
 * matching line in the log file named by the BROWSER_LOG environment variable.
 */
package xiazai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program through WanDJ.main, as its user does, and works its window.
 */
public class WanDJTest {

	private static JFrame window;
	private static Path browserLog;

	@BeforeClass
	public static void start() throws Exception {
		// BROWSER_LOG must be set, or Paths.get fails on the null name; deleting the file keeps
		// earlier runs' lines from passing the check.
		browserLog = Paths.get(System.getenv("BROWSER_LOG"));
		Files.deleteIfExists(browserLog);
		WanDJ.main(new String[0]);
		// Polls at most 100 times, 100 ms apart (about ten seconds); if no frame shows, window
		// stays null and the tests fail.
		for (int i = 0; i < 100 && window == null; i++) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(() -> {
				for (Frame frame : Frame.getFrames()) {
					if (frame.isShowing()) {
						window = (JFrame) frame;
					}
				}
			});
		}
	}

	@Test
	public void startShowsWindowWithTitleAndIcon() {
		assertNotNull("no window is showing", window);
		assertEquals("豌豆荚市场下载器", window.getTitle());
		assertNotNull(window.getIconImage());
	}

	@Test
	public void downloadShowsAndOpensAddress() throws Exception {
		assertDownload("http://www.wandoujia.com/apps/com.tencent.mm",
				"http://apps.wandoujia.com/apps/com.tencent.mm/download");
		// A bare package name with surrounding spaces must come out trimmed inside the same
		// address pattern.
		assertDownload("  com.example.app ", "http://apps.wandoujia.com/apps/com.example.app/download");
	}

	private static void assertDownload(String input, String address) throws Exception {
		List<JTextField> fields = new ArrayList<>();
		List<JButton> buttons = new ArrayList<>();
		EventQueue.invokeAndWait(() -> {
			for (Component component : window.getContentPane().getComponents()) {
				if (component instanceof JTextField) {
					fields.add((JTextField) component);
				} else if (component instanceof JButton) {
					buttons.add((JButton) component);
				}
			}
			// The top field is the input.
			fields.sort((a, b) -> a.getY() - b.getY());
			fields.get(0).setText(input);
			// Buttons are not sorted, so the first one in the content pane's order is taken as the
			// download button.
			buttons.get(0).doClick();
		});
		assertEquals(address, fields.get(1).getText());
		String opened = "browser opened: " + address;
		// The exists check comes first because readAllLines throws on a missing file; this waits
		// up to about ten seconds.
		for (int i = 0; i < 100 && !(Files.exists(browserLog) && Files.readAllLines(browserLog).contains(opened)); i++) {
			Thread.sleep(100);
		}
		assertTrue(Files.readAllLines(browserLog).contains(opened));
	}
}
