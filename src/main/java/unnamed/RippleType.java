/*
 * Ripple shapes: simple, double and rectangle, each with an integer code.
 */
package unnamed;

public enum RippleType {
	SIMPLE(0), DOUBLE(1), RECTANGLE(2);
	
	int code;
	
	RippleType(int code) {
		this.code = code;
	}
}
