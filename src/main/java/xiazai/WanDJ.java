/*
 * Builds a small fixed-size Swing window that turns a pasted app page address into a direct
 * download address and opens it. `main` schedules construction on the event dispatch thread, and
 * the constructor builds the widgets, the layout, the window icon and the button listener. The two
 * text fields are fields so the listener can reach them: it reads the first field, strips the page
 * prefix, wraps the remaining package name in the download pattern, writes the result to the
 * second field and passes it to `BareBonesBrowserLaunch.openURL`.
 */
package xiazai;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

public class WanDJ {

	/**
	 * Kept as a field so `main` can make the window visible once the constructor has finished
	 * building it.
	 */
	private JFrame frame;
	/**
	 * Input field that the button listener reads each time it runs.
	 */
	private JTextField apkUrlField;
	/**
	 * Output field that the listener overwrites with the built download address.
	 */
	private JTextField downloadUrlField;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Swing components are created and shown on the event dispatch thread. If construction
		// throws, the stack trace is printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					WanDJ window = new WanDJ();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public WanDJ() {
		// Everything is built here, so the frame is complete by the time `main` calls
		// `setVisible`.
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setTitle("豌豆荚市场下载器");
		// The window sits at (100,100) and is 358×163 pixels. Because resizing is turned off
		// later, the layout below has to fit inside this size.
		frame.setBounds(100, 100, 358, 163);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// Apk地址TextField
		apkUrlField = new MyJTextField();
		// A one-column preferred width hardly matters here, because the layout gives this field a
		// preferred width of 290 and lets it stretch.
		apkUrlField.setColumns(1);
		// 下载按钮
		JButton downloadButton = new JButton("下载");
		downloadButton.setFont(new Font("宋体", Font.PLAIN, 12));
		// APK地址Label
		JLabel apkUrlLabel = new JLabel("APK网址");
		apkUrlLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// 下载地址Label
		JLabel downloadLabel = new JLabel("下载");
		downloadLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// 下载地址TextField
		downloadUrlField = new MyJTextField();
		downloadUrlField.setColumns(1);
		

		// 窗体框架
		GroupLayout groupLayout = new GroupLayout(frame.getContentPane());
		// Horizontally, the button is pushed right with a 129-pixel gap after it. Below that, a
		// label column sits beside a field column that grows to fill the row.
		groupLayout
				.setHorizontalGroup(groupLayout.createParallelGroup(
						Alignment.LEADING).addGroup(
						groupLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										groupLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addGroup(
														Alignment.TRAILING,
														groupLayout
																.createSequentialGroup()
																.addComponent(
																		downloadButton,
																		GroupLayout.PREFERRED_SIZE,
																		91,
																		GroupLayout.PREFERRED_SIZE)
																.addGap(129))
												.addGroup(
														groupLayout
																.createSequentialGroup()
																.addGroup(
																		groupLayout
																				.createParallelGroup(
																						Alignment.TRAILING,
																						false)
																				.addComponent(
																						downloadLabel,
																						Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(
																						apkUrlLabel,
																						Alignment.LEADING,
																						GroupLayout.DEFAULT_SIZE,
																						42,
																						Short.MAX_VALUE))
																.addPreferredGap(
																		ComponentPlacement.RELATED)
																.addGroup(
																		groupLayout
																				.createParallelGroup(
																						Alignment.LEADING)
																				.addComponent(
																						downloadUrlField,
																						GroupLayout.DEFAULT_SIZE,
																						286,
																						Short.MAX_VALUE)
																				.addComponent(
																						apkUrlField,
																						GroupLayout.DEFAULT_SIZE,
																						290,
																						Short.MAX_VALUE))
																.addContainerGap()))));
		// Vertically, each label and its field share a baseline. An 18-pixel gap follows, then the
		// button at a fixed 31 pixels high.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(apkUrlLabel,
												GroupLayout.PREFERRED_SIZE, 21,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(apkUrlField,
												GroupLayout.PREFERRED_SIZE, 26,
												GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addGroup(
								groupLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(downloadLabel)
										.addComponent(downloadUrlField,
												GroupLayout.DEFAULT_SIZE, 26,
												Short.MAX_VALUE))
						.addGap(18)
						.addComponent(downloadButton,
								GroupLayout.PREFERRED_SIZE, 31,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		// The layout was created for this content pane and must be installed on that same
		// container.
		frame.getContentPane().setLayout(groupLayout);
		frame.setResizable(false);
		
		String logoPath = "/img/logo.png";
		try {
			// The logo is looked up on the classpath through WanDJ's own class; a leading
			// slash makes the path absolute. Only IOException is caught here, so a read failure
			// just leaves the default icon.
			Image image = ImageIO.read(getClass().getResource(logoPath));
			frame.setIconImage(image);
		} catch (IOException e) {
			 e.printStackTrace();
		}

		// "http://apps.wandoujia.com/apps/请在这填入包名/download"

		downloadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				String apkPackage = apkUrlField.getText();
				
				// `replace` removes every occurrence of the page prefix, not just a leading one. A
				// bare package name such as `com.example.app` passes through unchanged.
				apkPackage = apkPackage.replace("http://www.wandoujia.com/apps/", "");

				// Trimming after the replacement also drops any spaces that surrounded the pasted
				// address.
				apkPackage = apkPackage.trim();
				String downloadUrl = "http://apps.wandoujia.com/apps/";
				// The base, the package and `/download` are joined in that order. Empty input
				// still yields the base followed by `/download`.
				downloadUrl = downloadUrl.concat(apkPackage);
				downloadUrl = downloadUrl.concat("/download");
				// Shown in the window so the user can copy the address even if no browser opens.
				downloadUrlField.setText(downloadUrl);
				BareBonesBrowserLaunch.openURL(downloadUrl);
				// Prints the raw field text, not the stripped package name.
				System.out.println(apkUrlField.getText());
			}

		});

	}
}
