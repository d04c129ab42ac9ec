package base;

import java.io.FileReader;
import java.io.IOException;
import java.io.PushbackReader;

/**
 * Reads a text file a number, a line or a character at a time. A file that can't be opened or
 * read throws an unchecked exception naming it.
 */
public class EasyReader
{
	private String filename;
	private PushbackReader in;

	public EasyReader(String filename) {
		this.filename = filename;
		try {
			in = new PushbackReader(new FileReader(filename));
		} catch (IOException e) {
			throw new RuntimeException("Can't open file: " + filename, e);
		}
	}

	/**
	 * @return The next character, '\n' included, or -1 as a char at the end of the file
	 */
	public char readChar() {
		try {
			return (char) in.read();
		} catch (IOException e) {
			throw new RuntimeException("Can't read file: " + filename, e);
		}
	}

	/**
	 * Reads the rest of the current line and its newline.
	 * @return The line without its newline
	 */
	public String readLine() {
		StringBuilder line = new StringBuilder();
		for (char c = readChar(); c != '\n' && c != (char) -1; c = readChar())
			line.append(c);
		return line.toString();
	}

	/**
	 * Skips the whitespace before a number; the character after it stays unread.
	 */
	public int readInt() {
		char c = readChar();
		while (Character.isWhitespace(c))
			c = readChar();
		StringBuilder number = new StringBuilder();
		while (c >= '0' && c <= '9') {
			number.append(c);
			c = readChar();
		}
		try {
			if (c != (char) -1)
				in.unread(c);
		} catch (IOException e) {
			throw new RuntimeException("Can't read file: " + filename, e);
		}
		return Integer.parseInt(number.toString());
	}
}
