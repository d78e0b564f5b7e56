package unnamed;

import java.lang.reflect.Method;

/**
 * Hands a target to its component's public inject method.
 */
public class ComponentInjector {

    /**
     * Calls the component's public one-parameter inject method that takes the target. Does
     * nothing when there is no component or no such method.
     */
    public static void inject(Object target, Object component) {
        if (component == null) {
            return;
        }
        for (Method method : component.getClass().getMethods()) {
            if (method.getName().equals("inject") && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(target)) {
                try {
                    method.invoke(component, target);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot inject " + target, e);
                }
                return;
            }
        }
    }
}
