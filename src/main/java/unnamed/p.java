package unnamed;

/**
 * The action event: where it came from and, for a chosen command, which one.
 */
public class p {
	private final Object source;
	private final Command command;

	p(Object source, Command command) {
		this.source = source;
		this.command = command;
	}

	public Command getCommand() {
		return command;
	}

	Object getSource() {
		return source;
	}
}
