package in.dalvirel.dalvirel.common.expandable;

/**
 * Told when an Expandable has finished opening or closing.
 */
public interface ExpandingListener {
    void onExpanded();

    void onCollapsed();
}
