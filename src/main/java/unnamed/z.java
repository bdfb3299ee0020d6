package unnamed;

/**
 * Listens for actions: a button pressed, a command chosen.
 */
public interface z {
	void actionPerformed(p event);
}
