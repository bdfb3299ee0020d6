package unnamed;

/**
 * The action event: for a chosen command, which one.
 */
public class p {
	private final Command command;

	p(Command command) {
		this.command = command;
	}

	public Command getCommand() {
		return command;
	}
}
