package unnamed;

/**
 * Holds the app's one component, the object whose inject methods fill screens.
 */
public class ComponentHolder {

    private static final ComponentHolder INSTANCE = new ComponentHolder();
    private Object component;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    /** Null until a component is set. */
    public Object getComponent() {
        return component;
    }

    public void setComponent(Object component) {
        this.component = component;
    }
}
