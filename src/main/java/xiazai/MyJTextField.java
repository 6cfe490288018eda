package xiazai;

import javax.swing.JTextField;

/**
 * Text field used for both address fields of the WanDJ window.
 */
public class MyJTextField extends JTextField {

	/**
	 * Fixed so the serialized form stays compatible across builds.
	 */
	private static final long serialVersionUID = 1L;
}
