package unnamed;

/**
 * A command of a form's menu or a dialog; subclasses act in actionPerformed.
 */
public class Command implements z {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getCommandName() {
		return name;
	}

	public void actionPerformed(p event) {
	}
}
