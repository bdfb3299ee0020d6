package unnamed;

/**
 * Gives the component that paints a list's item, and the one painted under the focused item.
 */
public interface ListCellRenderer {
	Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected);

	Component getListFocusComponent();
}
