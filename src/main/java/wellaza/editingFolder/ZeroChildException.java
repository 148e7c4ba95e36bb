/*
 * Checked exception with an optional message and no state of its own beyond what Exception
 * carries.
 */
package wellaza.editingFolder;

public class ZeroChildException extends Exception {

	private static final long serialVersionUID = 1L;

	public ZeroChildException() {
		super();

	}

	public ZeroChildException(String msg) {
		super(msg);
	}

}
