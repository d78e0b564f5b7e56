package unnamed;

/**
 * A screen that can go back.
 */
public interface BaseView {
    void goBack();
}
