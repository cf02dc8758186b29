/*
 * Looks up a static field value and a method taking a CharSequence and that field's class, both by
 * reflection through the context class loader, once when the class loads. It exposes them to the
 * package. isAvailable is true only when every lookup succeeded; otherwise both getters return
 * null.
 */
package fr.pcsoft.wdjava.core.codec;

import java.lang.reflect.Method;

class ReflectiveTracer {
	/**
	 * All three are set together by the static block below.
	 */
	private static boolean		available		= false;
	private static Method		traceMethod		= null;
	private static Object		traceTarget		= null;

	// The target and method are looked up by reflection; any failure leaves them unavailable
	static {
		try {
			ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

			// A null context class loader leaves everything unavailable without raising anything.
			if (classLoader != null) {
				Class<?> sdkTraceHelperClass = classLoader.loadClass(decodeString(toDecodedChars("")));
				// get(null) reads a static field; for an instance field it throws, and the catch
				// below resets everything.
				traceTarget = sdkTraceHelperClass.getField(decodeString(toDecodedChars(""))).get(null);
				Class<?> logClass = classLoader.loadClass(decodeString(toDecodedChars("")));
				traceMethod = logClass.getMethod(decodeString(toDecodedChars("")), new Class[] {
					CharSequence.class, sdkTraceHelperClass });
				available = true;
			}
		} catch (Exception eSanity) {
			// Resetting all three means a partial success, such as a target found with no method,
			// is never exposed.
			available = false;
			traceMethod = null;
			traceTarget = null;
		}
	}

	/**
	 * Only the static members are meant to be used.
	 */
	private ReflectiveTracer() {
	}

	static boolean isAvailable() {
		return available;
	}

	static Object getTraceTarget() {
		return traceTarget;
	}

	static Method getTraceMethod() {
		return traceMethod;
	}

	// Decodes an XOR-obfuscated string
	private static String decodeString(char[] chars) {
		int bound = chars.length;
		int offset = 0;
		while (bound > offset) {
			int i = 'W';
			switch (offset % 5) {
				case 0:
					i = 'E';
					break;
				case 1:
					i = 'E';
					break;
				case 2:
					i = 9;
					break;
				case 3:
					i = 6;
					break;
				default:
					i = 'W';
					break;
			}
			chars[offset] = (char) (i ^ chars[offset]);
			offset++;
		}
		return new String(chars).intern(); 
	}

	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
			if (chars.length == 1) {
				char[] tmp = chars;
				tmp[0] ^= 87;
			}
			return chars;
	}
}
